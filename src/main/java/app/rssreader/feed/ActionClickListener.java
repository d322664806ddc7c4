/*
 * Routes a click to one of two bodies chosen by $r8$classId. Body 0 replaces the filter activity's
 * type filter and then calls the captured update callback. Any other body reports the holder's
 * bound item to a quick-amount listener. Both Object fields are cast on every click, so a mismatch
 * between the selector and the objects passed in shows up only then, as ClassCastException.
 */
package app.rssreader.feed;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import app.filter.FilterType;
import app.filter.RssReaderFilter;
import app.rssreader.ui.QuickAmount;
import app.rssreader.ui.QuickAmountListener;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Body 0 expects f$0 to be a RssReaderFilterActivity and f$1 a Function0. Other bodies expect a
 * QuickAmountListener and the quick-amount chip's AdapterDelegateViewHolder (app/opml/ui/ViewActionLambda). The selector comes first in the constructor here.
 */
public final class ActionClickListener implements View.OnClickListener {
  /**
   * Read on every click: 0 picks the filter body, and any other value picks the quick-amount body.
   */
  public final /* synthetic */ int $r8$classId;
  public final Object f$0;
  public final Object f$1;

  public ActionClickListener(int i, Object obj, Object obj2) {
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
        // rssReaderFilter is a late-initialized property, so reading it before the activity
        // assigns it throws UninitializedPropertyAccessException here.
        if (rssReaderFilter == null) {
           Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
           throw null;
        }
        FilterType ofType;
        // An unselected view yields FilterType.ALL. A selected view passes the filter's current
        // ofType, read again from the activity field, back into withOfType.
        if (!view.isSelected()) {
           ofType = FilterType.ALL;
        } else {
           RssReaderFilter currentFilter = this$0.rssReaderFilter;
           if (currentFilter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
              throw null;
           }
           ofType = currentFilter.ofType;
        }
        // The new filter is stored before updateButtons runs, so the callback sees the replaced
        // value.
        this$0.rssReaderFilter = rssReaderFilter.withOfType(ofType);
        updateButtons.invoke();
        return;
      default:
        QuickAmountListener onClick = (QuickAmountListener) obj2;
        AdapterDelegateViewHolder this_adapterDelegate = (AdapterDelegateViewHolder) obj;
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
        // getItem is cast to QuickAmount, so a holder bound to any other item type fails here with
        // ClassCastException.
        onClick.onQuickAmountClick((QuickAmount) this_adapterDelegate.getItem());
        return;
    }
  }
}
