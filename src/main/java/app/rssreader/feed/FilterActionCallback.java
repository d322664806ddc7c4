/*
 * Implements a no-argument Kotlin function whose work depends on caseIndex. Case 0 builds an ads
 * delegate for the filter activity. Every other value copies the activity's current
 * RssReaderFilter onto the filter screen's views. The refresh reads activity.binding and
 * activity.rssReaderFilter again before each view it touches. Both must be set before invoke runs,
 * or a Kotlin UninitializedPropertyAccessException is thrown.
 */
package app.rssreader.feed;

import androidx.annotation.NonNull;

import app.actions.AdsKt;
import app.filter.FilterType;
import app.filter.RssReaderFilter;
import kotlin.NoWhenBranchMatchedException;

import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.vanniktech.rssreader.R;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.vanniktech.feature.rssreader.databinding.RssReaderActivityFilterBinding;

import kotlin.jvm.functions.Function0;

public final class FilterActionCallback implements Function0<Object> {
  /**
   * Chooses the branch in invoke: 0 creates the ads delegate, and any other value, such as 1 or
   * -1, refreshes the views.
   */
  public final int caseIndex;
  /**
   * Supplies the context for the ads factory and the binding and filter that the refresh reads.
   */
  public final RssReaderFilterActivity activity;

  public FilterActionCallback(RssReaderFilterActivity activity, int caseIndex) {
    this.caseIndex = caseIndex;
    this.activity = activity;
  }

  @NonNull
  private Object __isPurchased() {
    // Returns whatever the factory's create() yields for this activity. No binding or filter is
    // read, so this case works before either is initialised.
    return AdsKt.getAdsDelegateFactory(activity).create();
  }

  @NonNull @Override
  public Object invoke() {
   if (caseIndex == 0) {
      return __isPurchased();
    }
    RssReaderActivityFilterBinding binding = activity.binding;
    // Kotlin's throwUninitializedPropertyAccessException throws, so the throw null after it is
    // never reached and only ends the branch for Java's flow rules.
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RssReaderFilter rssReaderFilter = activity.rssReaderFilter;
    if (rssReaderFilter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    // Each of the five type views is selected only when ofType equals its own constant. With
    // ofType UNREAD, only ofTypeUnread ends selected and the other four are deselected. A constant
    // outside these five leaves all five deselected.
    binding.ofTypeUnread.setSelected(rssReaderFilter.ofType == FilterType.UNREAD);
    RssReaderActivityFilterBinding binding1 = activity.binding;
    if (binding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RssReaderFilter rssReaderFilter1 = activity.rssReaderFilter;
    if (rssReaderFilter1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    binding1.ofTypeRead.setSelected(rssReaderFilter1.ofType == FilterType.READ);
    RssReaderActivityFilterBinding binding2 = activity.binding;
    if (binding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RssReaderFilter rssReaderFilter2 = activity.rssReaderFilter;
    if (rssReaderFilter2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    binding2.ofTypeFavorites.setSelected(rssReaderFilter2.ofType == FilterType.FAVORITES);
    RssReaderActivityFilterBinding binding3 = activity.binding;
    if (binding3 == null) {
     Intrinsics.throwUninitializedPropertyAccessException("binding");
     throw null;
    }
    RssReaderFilter rssReaderFilter3 = activity.rssReaderFilter;
    if (rssReaderFilter3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    binding3.ofTypeDownloaded.setSelected(rssReaderFilter3.ofType == FilterType.DOWNLOADED);
    RssReaderActivityFilterBinding binding4 = activity.binding;
    if (binding4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RssReaderFilter rssReaderFilter4 = activity.rssReaderFilter;
    if (rssReaderFilter4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    binding4.ofTypeAll.setSelected(rssReaderFilter4.ofType == FilterType.ALL);
    RssReaderActivityFilterBinding binding5 = activity.binding;
    if (binding5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RssReaderFilter rssReaderFilter5 = activity.rssReaderFilter;
    if (rssReaderFilter5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    // The sort direction is mapped by ordinal: 0 gives the ascending icon and 1 the descending
    // icon. Any other ordinal throws NoWhenBranchMatchedException before the image is set.
    int ordinal = rssReaderFilter5.ofTypeDirection.ordinal();
    int imageRes;
    if (ordinal != 0) {
      if (ordinal != 1) {
        throw new NoWhenBranchMatchedException();
      }
      imageRes = R.drawable.ic_sort_descending;
    } else {
      imageRes = R.drawable.ic_sort_ascending;
    }
    binding5.ofTypeAscDesc.setImageResource(imageRes);
    RssReaderActivityFilterBinding binding6 = activity.binding;
    if (binding6 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RssReaderFilter rssReaderFilter6 = activity.rssReaderFilter;
    if (rssReaderFilter6 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
      throw null;
    }
    // The content description uses the same ordinal mapping as the icon, so its text matches the
    // icon shown. The text is resolved through activity.getString.
    int ordinal1 = rssReaderFilter6.ofTypeDirection.ordinal();
    int contentDescriptionRes;
    if (ordinal1 != 0) {
      if (ordinal1 != 1) {
        throw new NoWhenBranchMatchedException();
      }
      contentDescriptionRes = R.string.sorting_descending;
    } else {
      contentDescriptionRes = R.string.sorting_ascending;
    }
    binding6.ofTypeAscDesc.setContentDescription(activity.getString(contentDescriptionRes));
    // The refresh returns Unit while case 0 returns the created delegate, so invoke is typed as
    // Object.
    return Unit.INSTANCE;
  }
}
