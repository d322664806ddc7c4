/*
 * Handles chip clicks for the filter activity. $r8$classId 0 selects DateRange.TODAY with a
 * ChipSelectionAction, and any other value selects LAST_6_HOURS with a RangeChipHandler. Each
 * handler is built from the activity, the clicked view and the captured Ref.ObjectRef.
 */
package app.rssreader.feed;

import android.view.View;

import app.filter.DateRange;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TodayRangeClickListener implements View.OnClickListener {
  public final /* synthetic */ int $r8$classId;
  public final RssReaderFilterActivity f$0;
  /**
   * Mutable holder passed by reference to the handler, so the handler's writes stay visible
   * through this ref.
   */
  public final Ref.ObjectRef f$1;

  public TodayRangeClickListener(RssReaderFilterActivity rssReaderFilterActivity, Ref.ObjectRef previousInfo, int i) {
    this.$r8$classId = i;
    this.f$0 = rssReaderFilterActivity;
    this.f$1 = previousInfo;
  }

  @Override
  public final void onClick(View view) {
    // The handler's own selector, set per branch: 0 for ChipSelectionAction and 1 for
    // RangeChipHandler.
    int i;
    int i2 = this.$r8$classId;
    Ref.ObjectRef previous = this.f$1;
    RssReaderFilterActivity this$0 = this.f$0;
    switch (i2) {
      case 0:
        i = 0;
        int i3 = RssReaderFilterActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(previous, "$previous");
        this$0.selectRange(DateRange.TODAY, new ChipSelectionAction(this$0, view, previous, i));
        return;
      default:
        i = 1;
        int i32 = RssReaderFilterActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(previous, "$previous");
        // RangeChipHandler with selector 1; RelativeRangeClickListener uses selector 0 of the same
        // handler for LAST_MONTH.
        this$0.selectRange(DateRange.LAST_6_HOURS, new RangeChipHandler(this$0, view, previous, i));
        return;
    }
  }
}
