/*
 * Wraps a vk.a_2 function as a platform OnBackInvokedCallback and invokes it on every
 * onBackInvoked call.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class b0_2 implements OnBackInvokedCallback {
   public final vk.a_2 a;

   public b0_2(vk.a_2 onBackInvoked) {
      this.a = onBackInvoked;
   }

   public final void onBackInvoked() {
      wk.k_2.e(this.a, "$onBackInvoked");
      this.a.invoke();
   }
}
