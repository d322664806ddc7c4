/*
 * Defers one of five two-argument static calls so it can be handed to any executor or handler as a
 * plain Runnable. The constructor stores an action code and two untyped arguments. When run is
 * called, it casts them to the types that code's call expects and makes the call once.
 */
package app.tasks;

import com.inmobi.media.e6_2;
import com.inmobi.media.g9_2;
import com.inmobi.media.i6_2;
import com.vungle.ads.e0_2;
import com.vungle.ads.internal.network.e_2;
import com.vungle.ads.m1_2;
import com.vungle.ads.o_2;

public final class BinaryArgRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;

    public BinaryArgRunnable(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        // Codes 0 to 3 each pick their own call, and every other value, including negatives,
        // reaches the default branch. Nothing is checked at construction, so a code paired with
        // the wrong argument types only fails here, with a ClassCastException.
        switch (action) {
            case 0:
                e6_2.a((e6_2) first, (String) second);
                return;
            case 1:
                i6_2.a((i6_2) first, (g9_2) second);
                return;
            case 2:
                com.vungle.ads.o_2.c((o_2) first, (m1_2) second);
                return;
            case 3:
                com.vungle.ads.internal.f_2.a((e0_2) first, (m1_2) second);
                return;
            default:
                e_2.a((e_2) first, (String) second);
                return;
        }
    }
}
