/*
 * Serves as a one-argument Kotlin function for the filter activity, with two bodies chosen by
 * $r8$classId. Body 0 maps a DateRange to the chip in the activity's view binding that stands for
 * it, and returns that chip. Any other body turns a set of selected channel filters into the
 * filter's channel restriction, replaces the stored rssReaderFilter with a copy, and returns Unit.
 * Both bodies read late-initialized activity properties, so they must run only after the activity
 * has assigned binding and rssReaderFilter.
 */
package app.rssreader.feed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import app.filter.DateRange;
import app.filter.RssReaderFilter;
import app.rssreader.ChannelFilter;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.google.android.material.chip.Chip;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityFilterBinding;

import java.util.ArrayList;
import java.util.Set;

public final class FilterSelectionFunction implements Function1 {
  /**
   * 0 selects the DateRange-to-chip body; any other value selects the channel-selection body.
   */
  public final /* synthetic */ int $r8$classId;

  public final /* synthetic */ RssReaderFilterActivity f$0;

  @Override
  public final Object invoke(Object obj) {
    int i = this.$r8$classId;
    RssReaderFilterActivity this$0 = this.f$0;
    switch (i) {
      case 0: {
        DateRange onlyFrom = (DateRange) obj;
        int i2 = RssReaderFilterActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(onlyFrom, "onlyFrom");
        Chip chip;
        // Chips follow DateRange ordinals one to one, from 0 (onlyFromToday) up to 10 (onlyFromLast48Hours). A
        // DateRange constant without a matching chip makes this throw NoWhenBranchMatchedException.
        switch (onlyFrom.ordinal()) {
          case 0: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            // Each branch reads binding again and throws UninitializedPropertyAccessException if
            // the activity has not assigned it yet.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.onlyFromToday;
            break;
          }
          case 1: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.onlyFromYesterday;
            break;
          }
          case 2: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.onlyFromThisWeek;
            break;
          }
          case 3: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.onlyFromLastWeek;
            break;
          }
          case 4: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.onlyFromThisMonth;
            break;
          }
          case 5: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.onlyFromLastMonth;
            break;
          }
          case 6: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // From ordinal 6 on, the chips are the hour-based ranges: last hour, then 6, 12, 24
            // and 48 hours.
            chip = binding.onlyFromLastHour;
            break;
          }
          case 7: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.onlyFromLast6Hours;
            break;
          }
          case 8: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.onlyFromLast12Hours;
            break;
          }
          case 9: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.onlyFromLast24Hours;
            break;
          }
          case 10: {
            RssReaderActivityFilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.onlyFromLast48Hours;
            break;
          }
          default:
            throw new NoWhenBranchMatchedException();
        }
        // Returned as Object; callers receive the Chip for the given range.
        return chip;
      }
      default: {
        // Unchecked cast, so the loop below fails with ClassCastException if an element is not a
        // ChannelFilter.
        Set<ChannelFilter> filters = (Set) obj;
        int i3 = RssReaderFilterActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Selecting every channel is stored as no channel restriction.
        Set channelIds;
        // Only the counts are compared. Example: with 5 adapter items, any 5-element set clears
        // the restriction, while 3 selected filters store their 3 ids.
        if (filters.size() == this$0.getFilterAdapter().getItemCount()) {
            channelIds = null;
        } else {
            // Sized to the set's size, since the argument is a collection. Duplicate ids collapse
            // when the list becomes a set.
            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));
            for (ChannelFilter channelFilter : filters) {
                ids.add(channelFilter.getId());
            }
            // An empty selection stores an empty id set, which differs from null unless the
            // adapter also has zero items.
            channelIds = CollectionsKt.toSet(ids);
        }
        RssReaderFilter rssReaderFilter = this$0.rssReaderFilter;
        if (rssReaderFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
            throw null;
        }
        // Only the channels change; type, direction, date range, search terms and the directory
        // flag are carried over.
        this$0.rssReaderFilter = rssReaderFilter.copy(channelIds, rssReaderFilter.ofType, rssReaderFilter.ofTypeDirection, rssReaderFilter.onlyFrom, rssReaderFilter.searchTerms, rssReaderFilter.isDirectory);
        // This body calls no update callback after replacing the filter.
        return Unit.INSTANCE;
      }
    }
  }

  /**
   * Here the selector is the last constructor argument.
   */
  public /* synthetic */ FilterSelectionFunction(RssReaderFilterActivity rssReaderFilterActivity, int i) {
    this.$r8$classId = i;
    this.f$0 = rssReaderFilterActivity;
  }
}
