/*
 * Supplies one plain executor and one scheduled executor for background work.
 */
package app.ads2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public interface ExecutorProvider {
   ExecutorService getExecutor();

   ScheduledExecutorService getScheduledExecutor();
}
