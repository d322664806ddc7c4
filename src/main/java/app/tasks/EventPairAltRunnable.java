/*
 * Runs one of two static calls on e6_2 with a target and two strings, chosen by the action code
 * given last to the constructor.
 */
package app.tasks;

import com.inmobi.media.e6_2;

public final class EventPairAltRunnable implements Runnable {
    public final int action;
    public final e6_2 target;
    public final String first;
    public final String second;

    public EventPairAltRunnable(e6_2 target, String first, String second, int action) {
        this.action = action;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        String second = this.second;
        String first = this.first;
        e6_2 target = this.target;
        // Code 0 calls c and any other value calls d. Both pass target, first and second in
        // constructor order, so only the code decides which call is made.
        switch (action) {
            case 0:
                e6_2.c(target, first, second);
                return;
            default:
                e6_2.d(target, first, second);
                return;
        }
    }
}
