/*
 * Pairs an Android context with mutable state, starting at 1, a label that starts unset and a tag
 * fixed to this class's simple name.
 */
package app.ads2;

import android.content.Context;

public final class ContextInfo {
   public final Context context;
   public int state;
   public String label;
   public final String tag;

   public ContextInfo(Context context) {
      super();
      wk.k_2.e(context, "context");
      this.context = context;
      this.tag = ContextInfo.class.getSimpleName();
      this.state = 1;
   }
}
