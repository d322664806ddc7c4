/*
 * Packages one of two four-argument static calls, each taking a boolean, as a Runnable. Each
 * constructor sets the action code itself, so the code always matches the argument types that were
 * stored. When run is called, it casts the shared fields back and makes the matching call.
 */
package app.tasks;

import com.inmobi.media.e5_2;
import com.inmobi.media.f9_2;
import com.inmobi.media.g9_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.i9_2;
import com.inmobi.media.w1_2;

public final class DualModeRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;

    /**
     * Fixes action 1, which run sends to the default branch and h2_2.b, passing the flag in third
     * position.
     */
    public DualModeRunnable(e5_2 first, String second, boolean flag, w1_2 third) {
        this.action = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        boolean flag = this.flag;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            case 0:
                f9_2.a((g9_2) first, flag, (f9_2) second, (i9_2) third);
                return;
            default:
                h2_2.b((e5_2) first, (String) second, flag, (w1_2) third);
                return;
        }
    }

    /**
     * Fixes action 0. Here the flag is the second constructor parameter, and run passes it second
     * to f9_2.a, whereas action 1 passes it third.
     */
    public DualModeRunnable(g9_2 first, boolean flag, f9_2 second, i9_2 third) {
        this.action = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }
}
