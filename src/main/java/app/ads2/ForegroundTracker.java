/*
 * Tracks whether the app is in the foreground through activity lifecycle callbacks. Starting an
 * activity marks the app as foreground, and stopping one asks the process memory state whether it
 * still is. The foreground field is updated even while enabled is false, but the hook and the
 * listener are only notified when enabled is true.
 */
package app.ads2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

   public boolean foreground;
   public boolean enabled;

   public Listener listener;

   /**
    * Subclass hook, called before the listener and only when the state actually changed while
    * enabled.
    */
   public void onForegroundChanged(boolean runningForeground) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      // Only the first start after a background state counts, so repeated starts notify nobody.
      if (!this.foreground) {
         this.foreground = true;
         if (this.enabled) {
            this.onForegroundChanged(true);
            Listener l = this.listener;
            if (l != null) {
               l.onChanged(true);
            }
         }
      }

   }

   @Override
   public final void onActivityStopped(Activity activity) {
      ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
      ActivityManager.getMyMemoryState(info);
      // Importance 100 is ActivityManager's IMPORTANCE_FOREGROUND; a subclass can keep the app
      // foreground by overriding isBackgroundOverride.
      boolean runningForeground = info.importance == 100 || this.isBackgroundOverride();
      if (this.foreground != runningForeground) {
         this.foreground = runningForeground;
         if (this.enabled) {
            this.onForegroundChanged(runningForeground);
            Listener l = this.listener;
            if (l != null) {
               l.onChanged(runningForeground);
            }
         }
      }

   }

   @Override
   public final void onActivityPaused(Activity activity) {
   }

   @Override
   public final void onActivityResumed(Activity activity) {
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
   }

   public boolean isBackgroundOverride() {
      return false;
   }

   public interface Listener {
      void onChanged(boolean foreground);
   }
}
