/*
 * Wraps two parameterless static calls in a Runnable: action 0 runs db_2.c, and any other value
 * runs o3_2.y.
 */
package app.tasks;

import com.inmobi.media.db_2;
import com.inmobi.media.o3_2;

public final class SingleActionRunnable implements Runnable {
    public final int action;

    public SingleActionRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                db_2.c();
                return;
            default:
                o3_2.y();
                return;
        }
    }
}
