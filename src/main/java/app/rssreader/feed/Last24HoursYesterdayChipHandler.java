/*
 * Implements a no-argument Kotlin function for the last-24-hours and yesterday date chips of the
 * filter screen and for an ad prompt. A chip click flips its chip and deselects the chip
 * remembered in a Ref.ObjectRef. It then records the new selection, or null, in that ref and
 * writes the matching DateRange into the activity's filter. Chips that share one ref therefore
 * behave like a single choice. The ad case passes the activity's ads delegate, a rewarded ad unit
 * and the product list to askToWatchAd.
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
 * caseIndex 0 toggles the last-24-hours chip, 1 toggles the yesterday chip, and any other value
 * asks to watch an ad. value and extra must be a View and a Ref.ObjectRef for the chips, or a
 * PreferenceValue and a Function0 for the ad. Otherwise the casts throw.
 */
public final class Last24HoursYesterdayChipHandler implements Function0<Object> {
  public final BaseActivity activity; public final Object value;public final Object extra;

  /**
   * Nothing is cast or checked here, so a value or extra of the wrong type fails only when invoke
   * runs.
   */
  public Last24HoursYesterdayChipHandler(BaseActivity activity,
                                  final Object value, Object extra, int caseIndex) {
    this.caseIndex = caseIndex;
    this.activity = activity;
    this.value = value;
    this.extra = extra;
  }

  @NonNull
  private Object __last24Hours() {
    // Only the chip cases cast activity to RssReaderFilterActivity, because they read its binding
    // and filter fields directly.
    final RssReaderFilterActivity activity = (RssReaderFilterActivity) this.activity;
    final View view = (View) this.value; final Ref.ObjectRef previous = (Ref.ObjectRef) this.extra;
    RssReaderActivityFilterBinding binding = activity.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // The chip takes the opposite of the clicked view's state; when the clicked view is this chip,
    // the click toggles it.
    binding.onlyFromLast24Hours.setSelected(!view.isSelected());
    // Deselecting the remembered chip after setting this one handles the same-chip case. If
    // last-24-hours is selected and clicked again, it is set false, cleared again, and the ref
    // becomes null. If yesterday was remembered instead, yesterday is deselected and last-24-hours
    // is remembered.
    Chip previousChip = (Chip) previous.element;
    if (previousChip != null) {
      previousChip.setSelected(false);
    }
    RssReaderActivityFilterBinding binding1 = activity.binding;
    if (binding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    Chip last24HoursChip;
    // The ref receives the chip only while it is selected, so the next click clears only a chip
    // this handler left selected.
    if (binding1.onlyFromLast24Hours.isSelected()) {
      RssReaderActivityFilterBinding binding2 = activity.binding;
      if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      last24HoursChip = binding2.onlyFromLast24Hours;
    } else {
      last24HoursChip = null;
    }
    previous.element = last24HoursChip;
    RssReaderFilter rssReaderFilter = activity.rssReaderFilter;
    if (rssReaderFilter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    // The result of withOnlyFrom is stored back into activity.rssReaderFilter, where later readers
    // of the filter find the new date range.
    activity.rssReaderFilter = rssReaderFilter.withOnlyFrom(DateRange.LAST_24_HOURS);
    return Unit.INSTANCE;
  }

  @NonNull
  private Object __yesterday() {
    final RssReaderFilterActivity activity = (RssReaderFilterActivity) this.activity;
    final View view = (View) this.value; final Ref.ObjectRef previous = (Ref.ObjectRef) this.extra;
    RssReaderActivityFilterBinding binding = activity.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // These are the same steps as the last-24-hours case, applied to onlyFromYesterday and ending
    // with DateRange.YESTERDAY.
    binding.onlyFromYesterday.setSelected(!view.isSelected());
    Chip previousChip = (Chip) previous.element;
    if (previousChip != null) {
      previousChip.setSelected(false);
    }
    RssReaderActivityFilterBinding binding1 = activity.binding;
    if (binding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    Chip yesterdayChip;
    if (binding1.onlyFromYesterday.isSelected()) {
      RssReaderActivityFilterBinding binding2 = activity.binding;
      if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      yesterdayChip = binding2.onlyFromYesterday;
    } else {
      yesterdayChip = null;
    }
    previous.element = yesterdayChip;
    RssReaderFilter rssReaderFilter = activity.rssReaderFilter;
    if (rssReaderFilter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    activity.rssReaderFilter = rssReaderFilter.withOnlyFrom(DateRange.YESTERDAY);
    return Unit.INSTANCE;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  private Object __askToWatchAd() {
    final PreferenceValue preferenceValue = (PreferenceValue) this.value;
    final Function0<Unit> onPurchased = (Function0<Unit>) this.extra;
    // The activity must also implement AdsDelegateProvider, or the cast throws. The rewarded ad
    // unit is read from the database on each call, and askToWatchAd's result becomes invoke's
    // result.
    return AdsKt.askToWatchAd(((AdsDelegateProvider) activity).getAdsDelegate(), activity, RssReaderUtils.getDatabase(activity).getRewardedAdUnit(), RssReaderUtils.getAllProducts(), onPurchased);
  }

  public final int caseIndex;

  @NonNull
  @Override
  public final Object invoke() {
    // Default catches every value except 0 and 1, so 2 and -1 both lead to the ad prompt.
    switch (caseIndex) {
      case 0: return __last24Hours();
      case 1: return __yesterday();
      default: return __askToWatchAd();
    }
  }
}
