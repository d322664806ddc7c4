/*
 * Routes a click to one of two bodies chosen by $r8$classId. Body 0 flips the sort direction of
 * the filter activity's rssReaderFilter, stores the copy, and calls the captured update callback.
 * Any other body forwards the captured Action to an ActionListener. Both Object fields are cast on
 * every click, so the selector and the objects passed to the constructor must agree.
 */
package app.rssreader.feed;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;
import app.filter.RssReaderFilter;
import app.rssreader.ui.ActionListener;
import app.settings.SortOrder;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.vanniktech.ui.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SortClickListener implements View.OnClickListener {
  public final /* synthetic */ int $r8$classId;
  public final Object f$0;
  public final Object f$1;

  /**
   * As in ActionClickListener, the selector is the first argument.
   */
  public SortClickListener(int i, Object obj, Object obj2) {
    this.$r8$classId = i;
    this.f$0 = obj;
    this.f$1 = obj2;
  }

  @Override
  public final void onClick(View view) {
    int i = this.$r8$classId;
    Object obj = this.f$1;
    Object obj2 = this.f$0;
    switch (i) {
      case 0:
        RssReaderFilterActivity this$0 = (RssReaderFilterActivity) obj2;
        Function0 updateButtons = (Function0) obj;
        int i2 = RssReaderFilterActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(updateButtons, "$updateButtons");
        RssReaderFilter rssReaderFilter = this$0.rssReaderFilter;
        // Throws UninitializedPropertyAccessException when the activity has not yet assigned
        // rssReaderFilter.
        if (rssReaderFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
            throw null;
        }
        // The direction flips: ordinal 0 becomes DESCENDING and 1 becomes ASCENDING. Any other
        // ordinal throws NoWhenBranchMatchedException.
        int ordinal = rssReaderFilter.ofTypeDirection.ordinal();
        SortOrder ofTypeDirection = null;
        if (ordinal == 0) {
            ofTypeDirection = SortOrder.DESCENDING;
        } else {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            ofTypeDirection = SortOrder.ASCENDING;
        }
        // Only the direction changes; channels, type, date range, search terms and the directory
        // flag are copied across.
        this$0.rssReaderFilter = rssReaderFilter.copy(rssReaderFilter.channels, rssReaderFilter.ofType, ofTypeDirection, rssReaderFilter.onlyFrom, rssReaderFilter.searchTerms, rssReaderFilter.isDirectory);
        // Runs after the flipped filter is stored, so the callback sees the new direction.
        updateButtons.invoke();
        return;
      default:
        ActionListener delegate = (ActionListener) obj2;
        Action action = (Action) obj;
        Intrinsics.checkNotNullParameter(delegate, "$delegate");
        Intrinsics.checkNotNullParameter(action, "$action");
        // This body keeps no state and leaves it to the listener to decide what the action does.
        delegate.onActionSelected(action);
        return;
    }
  }
}
