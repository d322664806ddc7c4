/*
 * Implements a no-argument Kotlin function for the this-week and last-hour date chips of the
 * filter screen, plus an ad prompt. On a chip click, the clicked view's state is flipped onto the
 * chip and the chip held in the Ref.ObjectRef is deselected. The ref then points to the chip if it
 * is now selected, or to null otherwise, and the activity's filter gets the matching DateRange
 * through withOnlyFrom. For the ad, the activity's ads delegate, the database's rewarded ad unit
 * and all products go to askToWatchAd with the given callback.
 */
package app.rssreader.feed;

import android.view.View;

import androidx.annotation.NonNull;

import app.rssreader.RssReaderUtils;
import app.rssreader.ui.BaseActivity;

import app.actions.AdsKt;
import app.actions.AdsDelegateProvider;
import app.filter.DateRange;
import app.filter.RssReaderFilter;
import app.rssreader.preference.PreferenceValue;

import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.google.android.material.chip.Chip;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.vanniktech.feature.rssreader.databinding.RssReaderActivityFilterBinding;

import kotlin.jvm.functions.Function0;

/**
 * caseIndex 0 toggles the this-week chip, 1 toggles the last-hour chip, and any other value asks
 * to watch an ad. The types of value and extra depend on the case: a View and a Ref.ObjectRef for
 * the chips, a PreferenceValue and a Function0 for the ad. A mismatch fails with
 * ClassCastException.
 */
public final class ThisWeekLastHourChipHandler implements Function0<Object> {
  public final BaseActivity activity; public final Object value;public final Object extra;

  /**
   * Arguments are stored unchecked; a value or extra of the wrong type fails only once invoke
   * reaches the cast.
   */
  public ThisWeekLastHourChipHandler(BaseActivity activity,
                              final Object value, Object extra, int caseIndex) {
    this.caseIndex = caseIndex;
    this.activity = activity;
    this.value = value;
    this.extra = extra;
  }

  @NonNull
  private Object __thisWeek() {
    // Only the chip cases cast activity to RssReaderFilterActivity. The ad case works with any
    // BaseActivity that is also an AdsDelegateProvider.
    final RssReaderFilterActivity activity = (RssReaderFilterActivity) this.activity;
    final View view = (View) this.value; final Ref.ObjectRef previous = (Ref.ObjectRef) this.extra;
    RssReaderActivityFilterBinding binding = activity.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    binding.onlyFromThisWeek.setSelected(!view.isSelected());
    // The remembered chip is deselected after this one is set. Clicking a selected this-week chip
    // sets it false, clears it again as the remembered chip, and leaves the ref null. Clicking it
    // when last-hour was remembered selects this week, deselects last hour and remembers this
    // week.
    Chip previousChip = (Chip) previous.element;
    if (previousChip != null) {
      previousChip.setSelected(false);
    }
    RssReaderActivityFilterBinding binding1 = activity.binding;
    if (binding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    Chip thisWeekChip;
    // The ref only receives a chip that is selected at this point, so a later click never clears a
    // chip this handler already turned off.
    if (binding1.onlyFromThisWeek.isSelected()) {
      RssReaderActivityFilterBinding binding2 = activity.binding;
      if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      thisWeekChip = binding2.onlyFromThisWeek;
    } else {
      thisWeekChip = null;
    }
    previous.element = thisWeekChip;
    RssReaderFilter rssReaderFilter = activity.rssReaderFilter;
    if (rssReaderFilter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    // Storing the result of withOnlyFrom back into activity.rssReaderFilter is what makes the new
    // date range visible to later readers of the filter.
    activity.rssReaderFilter = rssReaderFilter.withOnlyFrom(DateRange.THIS_WEEK);
    return Unit.INSTANCE;
  }

  @NonNull
  private Object __lastHour() {
    final RssReaderFilterActivity activity = (RssReaderFilterActivity) this.activity;
    final View view = (View) this.value; final Ref.ObjectRef previous = (Ref.ObjectRef) this.extra;
    RssReaderActivityFilterBinding binding = activity.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // These are the same steps as the this-week case, applied to onlyFromLastHour and ending with
    // DateRange.LAST_HOUR.
    binding.onlyFromLastHour.setSelected(!view.isSelected());
    Chip previousChip = (Chip) previous.element;
    if (previousChip != null) {
      previousChip.setSelected(false);
    }
    RssReaderActivityFilterBinding binding1 = activity.binding;
    if (binding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    Chip lastHourChip;
    if (binding1.onlyFromLastHour.isSelected()) {
      RssReaderActivityFilterBinding binding2 = activity.binding;
      if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      lastHourChip = binding2.onlyFromLastHour;
    } else {
      lastHourChip = null;
    }
    previous.element = lastHourChip;
    RssReaderFilter rssReaderFilter = activity.rssReaderFilter;
    if (rssReaderFilter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    activity.rssReaderFilter = rssReaderFilter.withOnlyFrom(DateRange.LAST_HOUR);
    return Unit.INSTANCE;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  private Object __askToWatchAd() {
    final PreferenceValue preferenceValue = (PreferenceValue) this.value;
    final Function0<Unit> onPurchased = (Function0<Unit>) this.extra;
    // The delegate comes from casting activity to AdsDelegateProvider, which throws
    // ClassCastException otherwise; askToWatchAd's result is returned unchanged from invoke.
    return AdsKt.askToWatchAd(((AdsDelegateProvider) activity).getAdsDelegate(), activity, RssReaderUtils.getDatabase(activity).getRewardedAdUnit(), RssReaderUtils.getAllProducts(), onPurchased);
  }

  public final int caseIndex;

  @NonNull
  @Override
  public final Object invoke() {
    // Any caseIndex other than 0 or 1, such as 5, falls to default and shows the ad prompt.
    switch (caseIndex) {
      case 0: return __thisWeek();
      case 1: return __lastHour();
      default: return __askToWatchAd();
    }
  }
}
