/*
 * Runnable with no fields that calls o3_2.E each time it runs.
 */
package app.tasks;

import com.inmobi.media.o3_2;

public final class StaticCallRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        o3_2.E();
    }
}
