/*
 * Exposes one shared scheduler that posts work to a Handler on the main looper, created once when
 * the class is initialized.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

public final class Schedulers {
  public static final HandlerScheduler MAIN;

  static {
    HandlerScheduler main;
    try {
      main = MainHolder.DEFAULT;
      if (main == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable e) {
      // Any Throwable from the lookup, including the null check above, is passed to this helper
      // and its result thrown, failing class initialization.
      throw xj.d_2.a(e);
    }
    MAIN = main;
  }

  /**
   * Returns the same instance on every call.
   */
  public static HandlerScheduler mainThread() {
    HandlerScheduler sc = MAIN;
    if (sc != null) {
      return sc;
    } else {
      throw new NullPointerException("scheduler == null");
    }
  }

  // Holds the scheduler that posts to the main looper.
  public static final class MainHolder {
    public static final HandlerScheduler DEFAULT = new HandlerScheduler(new Handler(Looper.getMainLooper()));
  }
}
