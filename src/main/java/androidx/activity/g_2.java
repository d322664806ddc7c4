/*
 * Observes lifecycle changes and, for an Activity source, calls IronSource.onResume on resume and
 * IronSource.onPause on pause. Both calls pass the stored BaseActivity rather than the source. The
 * switch on a has only a default branch, so every selector value behaves the same, and b must be a
 * BaseActivity or the cast fails.
 */
package androidx.activity;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ironsource.mediationsdk.IronSource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * a selects the behavior; b is treated as a BaseActivity.
 */
public final class g_2 implements LifecycleEventObserver {
   public final int a;

   public final ComponentActivity b;

   public g_2(ComponentActivity activity, int id) {
      this.a = id;
      this.b = activity;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      switch(this.a) {
         default: {
            app.rssreader.ui.BaseActivity activity = (app.rssreader.ui.BaseActivity)this.b;
            Intrinsics.checkNotNullParameter(activity, "$activity");
            // Events from an owner that is not an Activity, such as a Fragment, cause no calls.
            if (source instanceof Activity) {
               switch(event) {
                  case ON_CREATE:
                  case ON_START:
                  case ON_STOP:
                  case ON_DESTROY:
                  case ON_ANY:
                     break;

                  case ON_RESUME:
                     IronSource.onResume(activity);
                     break;

                  case ON_PAUSE:
                     IronSource.onPause(activity);
                     break;

                  // Reached only by an enum constant not listed above, which raises
                  // NoWhenBranchMatchedException.
                  default:
                     throw new NoWhenBranchMatchedException();
               }
            }
         }

      }
   }
}
