/*
 * Routes a view's touch events to one of three static handlers, chosen by $r8$classId. Each
 * handler gets the object in f$0, the view and the event. Its boolean result becomes onTouch's
 * result, which tells the platform whether the touch was consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import touch.TouchHandler;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.r3_2;

public final class ViewTouchDispatcher implements View.OnTouchListener {
    public final int $r8$classId;
    public final Object f$0;

    public ViewTouchDispatcher(Object obj, int classId) {
        this.$r8$classId = classId;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                return InMobiAdActivity.a((InMobiAdActivity) obj, view, motionEvent);
            case 1:
                return r3_2.a((r3_2) obj, view, motionEvent);
            // Any classId other than 0 or 1 lands here, so f$0 must then be a
            // TouchHandler.TouchTarget or the cast throws ClassCastException.
            default:
                return TouchHandler.handleTouch((TouchHandler.TouchTarget) obj, view, motionEvent);
        }
    }
}
