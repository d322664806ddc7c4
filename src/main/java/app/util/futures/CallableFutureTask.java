/*
 * Adapts a Callable to a trusted future that can also be run as a task. The callable is held in
 * the volatile task field as a RunnerState. run executes that state and then clears the field.
 * interruptTask clears the field too, so a run that starts after it finds nothing to do.
 */
package app.util.futures;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

/** A future that runs a {@link Callable} and interrupts the running thread when cancelled with interruption. */
public final class CallableFutureTask<V> extends FluentFuture.TrustedFuture<V> implements RunnableFuture<V> {

  @Nullable
  public volatile CallableTask task;

  public CallableFutureTask(Callable<V> callable) {
    this.task = new CallableTask(callable);
  }

  @Override
  public final void run() {
    RunnerState<V> localTask = task;
    if (localTask != null) {
      localTask.run();
    }
    // With task cleared, pendingToString falls back to the superclass and a second run call does
    // nothing.
    this.task = null;
  }

  @Override
  public final void interruptTask() {
    Object localValue = value;
    // Only a cancellation that asked for interruption interrupts the running thread.
    if (localValue instanceof AbstractFuture.Cancellation && ((AbstractFuture.Cancellation) localValue).wasInterrupted) {
      CallableTask localTask = this.task;
      if (localTask != null) {
        RunnerState.DoNothingRunnable parked = RunnerState.PARKED;
        RunnerState.DoNothingRunnable done = RunnerState.DONE;
        // An interrupt is sent only when the runner slot holds a Thread.
        Runnable currentRunner = (Runnable) localTask.get();
        if (currentRunner instanceof Thread) {
          RunnerState.Blocker blocker = new RunnerState.Blocker(localTask);
          RunnerState.Blocker.setOwner(blocker, Thread.currentThread());
          // The compare-and-set installs a Blocker owned by the cancelling thread, so the
          // interrupt goes out only if the runner is unchanged since it was read.
          if (localTask.compareAndSet(currentRunner, blocker)) {
            try {
              ((Thread) currentRunner).interrupt();
            } finally {
              // The slot then becomes DONE, and a runner that had parked itself, marked by PARKED,
              // is unparked.
              if ((Runnable) localTask.getAndSet(done) == parked) {
                LockSupport.unpark((Thread) currentRunner);
              }
            }
          }
        }
      }
    }
    task = null;
  }

  @Override
  public final String pendingToString() {
    CallableTask localTask = task;
    if (localTask != null) {
      return "task=[" + localTask + "]";
    }
    return super.pendingToString();
  }

  public final class CallableTask extends RunnerState<V> {
    public final Callable<V> callable;

    public CallableTask(Callable<V> callable) {
      callable.getClass(); // not nullable
      this.callable = callable;
    }
  }
}
