/*
 * Thread factory that names each new thread with a fixed prefix and a shared atomic counter
 * starting at 1, so concurrent calls still get distinct numbers #1, #2 and so on.
 */
package app.ads2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChartboostThreadFactory implements ThreadFactory {
  public final AtomicInteger threadCount = new AtomicInteger(1);

  @Override
  public Thread newThread(Runnable runnable) {
    return new Thread(runnable, "Chartboost Thread #" + threadCount.getAndIncrement());
  }
}
