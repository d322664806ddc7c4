/*
 * Click handler for the filter activity, with two bodies chosen by $r8$classId. Body 0 asks
 * selectRange for THIS_MONTH, with a RssReaderDownloadAction built from the clicked view and the
 * captured Ref.ObjectRef. Any other body sets the filter type to READ when the clicked view is not
 * selected and otherwise keeps the current type. It then stores the new filter and calls the
 * update callback.
 */
package app.rssreader.feed;

import android.view.View;

import app.filter.DateRange;
import app.filter.FilterType;
import app.filter.RssReaderFilter;
import app.rssreader.RssReaderDownloadAction;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * f$1 is a Ref.ObjectRef for body 0 and a Function0 for any other body. Constructing it with the
 * wrong kind for the selector fails with ClassCastException only when clicked.
 */
public final class ReadStateClickListener implements View.OnClickListener {
  public final /* synthetic */ int $r8$classId;
  public final RssReaderFilterActivity f$0;
  public final Object f$1;

  public ReadStateClickListener(RssReaderFilterActivity rssReaderFilterActivity, Object obj, int i) {
    this.$r8$classId = i;
    this.f$0 = rssReaderFilterActivity;
    this.f$1 = obj;
  }

  @Override
  public final void onClick(View view) {
    int i = this.$r8$classId;
    RssReaderFilterActivity this$0 = this.f$0;
    Object obj = this.f$1;
    switch (i) {
      case 0:
        Ref.ObjectRef previous = (Ref.ObjectRef) obj;
        int i2 = RssReaderFilterActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(previous, "$previous");
        // Selector 2 picks the RssReaderDownloadAction's own body and is unrelated to this class's
        // selector.
        this$0.selectRange(DateRange.THIS_MONTH, new RssReaderDownloadAction(this$0, view, previous, 2));
        return;
      default:
        Function0 updateButtons = (Function0) obj;
        int i3 = RssReaderFilterActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(updateButtons, "$updateButtons");
        RssReaderFilter rssReaderFilter = this$0.rssReaderFilter;
        // Throws UninitializedPropertyAccessException when the activity has not yet assigned
        // rssReaderFilter.
        if (rssReaderFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
            throw null;
        }
        FilterType ofType;
        // Example: clicking an unselected view stores withOfType(READ), while clicking a selected
        // one passes the current ofType back into withOfType.
        if (!view.isSelected()) {
            ofType = FilterType.READ;
        } else {
            RssReaderFilter currentFilter = this$0.rssReaderFilter;
            if (currentFilter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
                throw null;
            }
            ofType = currentFilter.ofType;
        }
        // Stored before updateButtons runs, so the callback reads the new filter.
        this$0.rssReaderFilter = rssReaderFilter.withOfType(ofType);
        updateButtons.invoke();
        return;
    }
  }
}
