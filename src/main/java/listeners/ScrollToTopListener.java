/*
 * Handles a long click by scrolling the main activity's list back to its first item, returning
 * true so the long click counts as consumed.
 */
package listeners;

import android.view.View;

import com.vanniktech.rssreader.RssReaderMainActivity;
import com.vanniktech.ui.RecyclerView;

import bindings.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import uikit.RecyclerViewPositionsKt;

public final class ScrollToTopListener implements View.OnLongClickListener {
  public final RssReaderMainActivity activity;

  public ScrollToTopListener(RssReaderMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(View view) {
    int id = RssReaderMainActivity.ID;
    RssReaderMainActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    MainBinding binding = activity.binding;
    if (binding != null) {
      RecyclerView recyclerView = binding.list;
      Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
      // Position 0 is used even for an empty or adapterless list; no item count is read.
      RecyclerViewPositionsKt.scrollToItem(recyclerView, 0);
      return true;
    } else {
      // Throws when the activity's binding has not been set yet, so the list is only touched once
      // the binding exists.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
}
