/*
 * Runnable that, when run, casts lifecycle.f to a CopyOnWriteArrayList of l8_2 and calls d() on
 * each element, walking a snapshot of that list.
 */
package app.dispatch4;

import com.ironsource.l8_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NotifyListenersD implements Runnable {
    public final com.ironsource.lifecycle.b_2 lifecycle;

    public NotifyListenersD(com.ironsource.lifecycle.b_2 lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void run() {
        for (l8_2 listener : (CopyOnWriteArrayList<l8_2>) lifecycle.f) {
            listener.d();
        }
    }
}
