/*
 * Handles a long click by scrolling the main activity's list to its last item. The target index is
 * the adapter's item count minus one, clamped at zero. Returning true marks the long click as
 * consumed.
 */
package listeners;

import android.view.View;

import com.vanniktech.rssreader.RssReaderMainActivity;
import com.vanniktech.ui.RecyclerView;

import bindings.MainBinding;
import kotlin.jvm.internal.Intrinsics;
import uikit.RecyclerViewPositionsKt;

public final class ScrollToBottomListener implements View.OnLongClickListener {
  public final RssReaderMainActivity activity;

  public ScrollToBottomListener(RssReaderMainActivity activity) {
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
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      // A missing adapter counts as zero items, so both that case and an empty list scroll to 0.
      // With 5 items the target is 4.
      RecyclerViewPositionsKt.scrollToItem(recyclerView, Math.max(0, (adapter != null? adapter.getItemCount(): 0) - 1));
      return true;
    } else {
      // Reached when the activity's binding is still unset; this call throws, so the line after it
      // never runs.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
}
