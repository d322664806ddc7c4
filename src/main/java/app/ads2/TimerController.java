/*
 * Process-wide controller, obtained through getInstance, that links foreground changes to the
 * request timeout in AdRequestHolder. Moving to the foreground schedules that timeout. Moving to
 * the background cancels the pending timeout runnable and clears the handler.
 */
package app.ads2;

import android.os.Handler;

import app.coroutines.DataStore;
import app.util.AppUtilsKt;

public final class TimerController implements ForegroundTracker.Listener, TimerCallbacks {
    public static TimerController instance;

    public final AppUtilsKt clock;
    public final DataStore dataStore;
    public VolumeObserver listener;
    public OmSessionRegistry adUnitHolder;
    public float alpha = 0f;

    public TimerController(AppUtilsKt clock, DataStore dataStore) {
        this.clock = clock;
        this.dataStore = dataStore;
    }

    /**
     * Builds the shared instance on the first call with a new clock and DataStore, then returns
     * that same object; the public field can also be assigned directly.
     */
    public static TimerController getInstance() {
        if (instance == null) {
            DataStore updater = new DataStore();
            AppUtilsKt clock = new AppUtilsKt();
            TimerController manager = new TimerController(clock, updater);
            instance = manager;
        }
        return instance;
    }

    @Override
    public final void onChanged(boolean isForeground) {
        if (isForeground) {
            AdRequestHolder.INSTANCE.getClass();
            AdRequestHolder.scheduleTimeout();
        } else {
            AdRequestHolder.INSTANCE.getClass();
            Handler handler = AdRequestHolder.timeoutHandler;
            // Clearing the handler after cancelling makes a repeated background event do nothing.
            if (handler != null) {
                handler.removeCallbacks(AdRequestHolder.timeoutRunnable);
                AdRequestHolder.timeoutHandler = null;
            }
        }
    }
}
