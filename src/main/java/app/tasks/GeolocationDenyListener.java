/*
 * Dialog click handler that forwards the stored geolocation callback and origin, plus the dialog
 * and the pressed button, to eb_2.h.b.
 */
package app.tasks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.eb_2;

public final class GeolocationDenyListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * Takes origin first and callback second, while onClick passes callback first, so callers must
     * keep this order.
     */
    public GeolocationDenyListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        eb_2.h.b(callback, origin, dialogInterface, which);
    }
}
