/*
 * Wraps one of two no-argument static calls as a Runnable chosen by the stored code: 0 runs
 * ed_2.g, and every other value runs le_2.b.
 */
package app.tasks;

import com.inmobi.media.ed_2;
import com.inmobi.media.le_2;

public final class DirectCallRunnable implements Runnable {
    public final int action;

    public DirectCallRunnable(int action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ed_2.g();
                return;
            default:
                le_2.b();
                return;
        }
    }
}
