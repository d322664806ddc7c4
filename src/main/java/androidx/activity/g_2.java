package androidx.activity;

import android.app.Activity;

import androidx.lifecycle.h_2;

import com.ironsource.mediationsdk.IronSource;

/**
 * a selects the behavior. 0 forwards events to ComponentActivity.E0, and any other value treats b
 * as a BaseActivity.
 */
public final class g_2 implements androidx.lifecycle.m_2 {
   public final int a;

   public final ComponentActivity b;

   public g_2(ComponentActivity activity, int id) {
      this.a = id;
      this.b = activity;
   }

   @Override
   public final void b(androidx.lifecycle.o_2 source, h_2.a_2 event) {
      switch(this.a) {
         case 0:
            ComponentActivity.E0(this.b, source, event);
            break;
         default: {
            // Throws ClassCastException if the stored activity is not a BaseActivity.
            app.rssreader.ui.BaseActivity activity = (app.rssreader.ui.BaseActivity)this.b;
            wk.k_2.e(activity, "$activity");
            // Events from a source that is not an Activity are ignored.
            if (source instanceof Activity) {
               switch(event) {
                  case ON_CREATE:
                  case ON_START:
                  case ON_STOP:
                  case ON_DESTROY:
                  case ON_ANY:
                     break;

                  // Only resume and pause are forwarded to IronSource. Every other listed event is
                  // ignored.
                  case ON_RESUME:
                     IronSource.onResume(activity);
                     break;

                  case ON_PAUSE:
                     IronSource.onPause(activity);
                     break;

                  default:
                     // Reached only for a constant not listed above.
                     throw new n4.c_2();
               }
            }
         }

      }
   }
}
