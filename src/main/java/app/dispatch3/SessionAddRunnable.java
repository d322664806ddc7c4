/*
 * A Runnable that performs one of three jobs by mode. Mode 0 connects a controller to a media
 * session service. It removes the f_2 from the controller's pending set d, builds connection info
 * from the request, asks the service instance for a session through a0, and registers it with j.
 * Whenever mode 0 gives up, it tells the f_2 to disconnect through e(0). Mode 1 forwards its
 * fields to com.inmobi.media.h2_2.a. Any other mode shows a bitmap or a fallback drawable in an
 * ImageView and reports the shown size.
 */
package app.dispatch3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.session.b0_2;
import androidx.media3.session.d0_2;
import androidx.media3.session.f_2;
import androidx.media3.session.legacy.w_2;
import androidx.media3.session.x_2;
import app.picasso.BitmapRequest;
import com.inmobi.media.e5_2;
import image.download.ImageSize;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class SessionAddRunnable implements Runnable {

    public final Object target;
    public final Object view;
    public final boolean visible;
    public final Object callback;
    public final Object drawable;
    public final int mode;

    /**
     * This constructor fixes mode 0 and stores the ControllerConnectRequest in the drawable field,
     * where run reads it back.
     */
    public SessionAddRunnable(b0_2.c_2 target, f_2 view, w_2.e_2 callback, ControllerConnectRequest drawable,
            boolean visible) {

        this.mode = 0;
        this.target = target;
        this.view = view;
        this.callback = callback;
        this.drawable = drawable;
        this.visible = visible;
    }

    public SessionAddRunnable(Object target, Object view, boolean visible, Object callback, Object drawable, int mode) {

        this.mode = mode;
        this.target = target;
        this.view = view;
        this.visible = visible;
        this.callback = callback;
        this.drawable = drawable;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0: {

                b0_2.c_2 controller = (b0_2.c_2) target;
                f_2 session = (f_2) view;
                w_2.e_2 legacyCallback = (w_2.e_2) callback;
                ControllerConnectRequest pending = (ControllerConnectRequest) drawable;

                // Removal happens first, so the f_2 leaves d however the connection attempt ends.
                controller.d.remove(session);
                // the caller is told to disconnect unless the session has taken it over
                boolean notifyDisconnected = true;
                try {
                    b0_2 instance = controller.a.get();
                    // When a.get() yields null, the method returns early, and the finally block
                    // still sends e(0).
                    if (instance == null) {
                        return;
                    }

                    x_2.e_2 info =
                            new x_2.e_2(legacyCallback, pending.libraryVersion, pending.interfaceVersion, visible,
                                    new d0_2.a_2(session), pending.connectionHints);
                    try {
                        x_2 result = instance.a0(info);
                        // A null result from a0 returns early with notifyDisconnected still true,
                        // so e(0) is sent.
                        if (result == null) {
                            return;
                        }

                        instance.j(result);
                        // The flag is cleared after j and before w1, so an exception thrown by w1
                        // is logged without sending e(0).
                        notifyDisconnected = false;
                        result.a.g.w1(session, info);
                    }

                    catch (Exception e2) {
                        // Exceptions from a0 or j arrive here with notifyDisconnected still true,
                        // so the finally block sends e(0) after logging.
                        v1.p_2.h("MSessionService", "Failed to add a session to session service", e2);
                    }
                }
                finally {
                    if (notifyDisconnected) {
                        try {
                            // A RemoteException from e(0) is swallowed, so the finally block
                            // itself never throws it.
                            session.e(0);
                        }
                        catch (RemoteException unused) {
                        }
                    }
                }

                break;
            }

            case 1: {

                String what = (String) target;
                Map headers = (Map) view;
                e5_2 when = (e5_2) callback;
                com.inmobi.media.w1_2 listener = (com.inmobi.media.w1_2) drawable;

                com.inmobi.media.h2_2.a(what, headers, visible, when, listener);
                break;
            }

            default: {

                // In this branch, callback holds a Function1 that receives the ImageSize, and
                // drawable holds an optional fallback Drawable.
                BitmapRequest request = (BitmapRequest) target;
                ImageView imageView = (ImageView) view;
                Function1 callback = (Function1) this.callback;
                Bitmap bitmap = request.bitmap;
                // A loaded bitmap is used first, and the fallback drawable only when the bitmap is
                // null. With neither, the view is set to GONE and the callback never runs.
                if (bitmap != null) {

                    imageView.setImageBitmap(bitmap);
                    // visible only forces VISIBLE; when it is false, the view keeps its current
                    // visibility.
                    if (visible) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    callback.invoke(new ImageSize(bitmap.getWidth(), bitmap.getHeight()));
                }
                else {

                    Drawable errorDrawable = (Drawable) drawable;
                    if (errorDrawable != null) {
                        imageView.setImageDrawable(errorDrawable);
                        if (visible) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        // getIntrinsicWidth and getIntrinsicHeight return -1 for a drawable
                        // without an intrinsic size, and that -1 is passed to ImageSize unchanged.
                        callback.invoke(new ImageSize(errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight()));
                    }
                    else {
                        imageView.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }
}
