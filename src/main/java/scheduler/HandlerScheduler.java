package scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks by posting messages to one Handler, so they execute on that handler's Looper thread.
 * async is always false here, and workers inherit it.
 */
public final class HandlerScheduler extends dj.l_2 {
  public final Handler handler;
  public final boolean async;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
    this.async = false;
  }

  // Schedules the task directly on the handler.
  @SuppressLint("NewApi")
  @Override
  public final gj.c_2 c(Runnable task, long delay, TimeUnit unit) {
    if (task == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, task);
    Message message = Message.obtain(handler, scheduled);

    if (async) {
      message.setAsynchronous(true);
    }

    // toMillis truncates, so 1500 microseconds becomes 1 ms and anything under 1 ms posts with no
    // delay.
    handler.sendMessageDelayed(message, unit.toMillis(delay));
    return scheduled;
  }

  // Creates a worker that posts to the same handler.
  @Override
  public final dj.l_2.c_2 a() {
    return new HandlerWorker(handler, async);
  }

  public static final class HandlerWorker extends dj.l_2.c_2 {
    public final Handler handler;
    public final boolean async;

    /**
     * volatile, so a dispose on another thread is seen by c() without locking.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    // Schedules the task unless this worker is disposed.
    @SuppressLint("NewApi")
    @Override
    public final gj.c_2 c(Runnable task, long delay, TimeUnit unit) {
      if (task == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      // Returns jj.d_2.INSTANCE instead of posting, so tasks given to a disposed worker never run.
      if (disposed) {
        return jj.d_2.INSTANCE;
      }

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, task);
      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.

      if (async) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return jj.d_2.INSTANCE;
      }

      return scheduled;
    }

    // Disposes the worker and drops all of its pending messages.
    @Override
    public final void e() {
      disposed = true;
      handler.removeCallbacksAndMessages(this /* token */);
    }
  }

  public static final class ScheduledRunnable implements Runnable, gj.c_2 {
    public final Handler handler;
    public final Runnable delegate;

    public ScheduledRunnable(Handler handler, Runnable delegate) {
      this.handler = handler;
      this.delegate = delegate;
    }

    @Override
    public final void run() {
      // Exceptions from the task go to zj.a_2.b instead of propagating into the Looper.
      try {
        delegate.run();
      } catch (Throwable t) {
        zj.a_2.b(t);
      }
    }

    // Disposes the task.
    @Override
    public final void e() {
      handler.removeCallbacks(this); // In case it hasn't run yet.
    }
  }
}
