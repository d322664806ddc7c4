/*
 * Handles clicks on date-range chips in the filter activity by passing a fixed range and a
 * follow-up handler to the activity's selectRange. Each handler is built from the activity, the
 * clicked view and the captured Ref.ObjectRef, a mutable holder the handler can read or replace.
 */
package app.rssreader.feed;

import android.view.View;

import app.filter.DateRange;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * $r8$classId 0 selects LAST_48_HOURS with a FilterChipAction, and any other value selects
 * LAST_HOUR with a ThisWeekLastHourChipHandler. Both receive the clicked view and the captured
 * Ref.ObjectRef.
 */
public final class HoursRangeClickListener implements View.OnClickListener {
  public final /* synthetic */ int $r8$classId;
  public final RssReaderFilterActivity f$0;
  /**
   * Passed by reference, so a value a handler writes into it is seen by any other code that holds
   * the same ref.
   */
  public final Ref.ObjectRef f$1;

  /**
   * Unlike ActionClickListener, this constructor takes the selector last.
   */
  public HoursRangeClickListener(RssReaderFilterActivity rssReaderFilterActivity, Ref.ObjectRef previousInfo, int i) {
    this.$r8$classId = i;
    this.f$0 = rssReaderFilterActivity;
    this.f$1 = previousInfo;
  }

  @Override
  public final void onClick(View view) {
    int i = this.$r8$classId;
    Ref.ObjectRef previous = this.f$1;
    RssReaderFilterActivity this$0 = this.f$0;
    switch (i) {
      case 0:
        int i2 = RssReaderFilterActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(previous, "$previous");
        // The trailing 0 here and 1 below are the handlers' own body selectors, separate from
        // $r8$classId.
        this$0.selectRange(DateRange.LAST_48_HOURS, new FilterChipAction(this$0, view, previous, 0));
        return;
      default:
        int i3 = RssReaderFilterActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(previous, "$previous");
        this$0.selectRange(DateRange.LAST_HOUR, new ThisWeekLastHourChipHandler(this$0, view, previous, 1));
        return;
    }
  }
}
