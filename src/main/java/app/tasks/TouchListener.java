/*
 * Touch handler that passes each event to s7_2.a. Its boolean result tells the view whether the
 * event was consumed.
 */
package app.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.s7_2;

public final class TouchListener implements View.OnTouchListener {

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        return s7_2.a(view, motionEvent);
    }

}
