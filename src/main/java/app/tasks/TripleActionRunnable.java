/*
 * Maps an action code to one of three static calls made when the runnable runs: 0 calls g5_2.c, 1
 * calls o3_2.A, and any other value calls l_2.a.
 */
package app.tasks;

import com.inmobi.media.g5_2;
import com.inmobi.media.o3_2;
import com.vungle.ads.l_2;

public final class TripleActionRunnable implements Runnable {
    public final int action;

    public TripleActionRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                g5_2.c();
                return;
            case 1:
                o3_2.A();
                return;
            default:
                l_2.a();
                return;
        }
    }
}
