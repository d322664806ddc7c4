package app.rssreader.feed;

import app.collections.CollectionUtils;
import app.collections.IterableUtils;
import app.startup.StartupException;
import app.filter.DateRange;
import app.filter.RssReaderFilter;
import app.rssreader.ChannelFilter;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.vanniktech.ui.Chip;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.FilterBinding;

import java.util.ArrayList;
import java.util.Set;

/**
 * Function1 with two bodies picked by $r8$classId: 0 maps a DateRange to its chip in the filter
 * layout, and any other value applies a set of ChannelFilter entries to the activity's
 * rssReaderFilter.
 */
public final class FilterSelectionFunction implements Function1 {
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
        // Chips follow DateRange ordinals one to one, from 0 to chip0 up to 10 to chip10. A
        // DateRange constant without a matching chip makes this throw StartupException.
        switch (onlyFrom.ordinal()) {
          case 0: {
            FilterBinding binding = this$0.binding;
            // The binding must be set before a range is resolved. Otherwise this throws the
            // uninitialized property exception and no chip is returned.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip0;
            break;
          }
          case 1: {
            FilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip1;
            break;
          }
          case 2: {
            FilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip2;
            break;
          }
          case 3: {
            FilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip3;
            break;
          }
          case 4: {
            FilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip4;
            break;
          }
          case 5: {
            FilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip5;
            break;
          }
          case 6: {
            FilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip6;
            break;
          }
          case 7: {
            FilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip7;
            break;
          }
          case 8: {
            FilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip8;
            break;
          }
          case 9: {
            FilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip9;
            break;
          }
          case 10: {
            FilterBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chip = binding.chip10;
            break;
          }
          default:
            throw new StartupException();
        }
        return chip;
      }
      default: {
        Set<ChannelFilter> filters = (Set) obj;
        int i3 = RssReaderFilterActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Selecting every channel is stored as no channel restriction.
        Set channelIds;
        // Only the counts are compared, so this relies on the set holding adapter items and
        // nothing else. An empty set with an empty adapter also counts as every channel.
        if (filters.size() == this$0.filterAdapter().getItemCount()) {
            channelIds = null;
        } else {
            // The capacity comes from the set's size; the default of 10 applies only to iterables
            // without a known size. Duplicate ids collapse in toSet.
            ArrayList ids = new ArrayList<>(IterableUtils.collectionSizeOrDefault(filters, 10));
            for (ChannelFilter channelFilter : filters) {
                ids.add(channelFilter.id);
            }
            channelIds = CollectionUtils.toSet(ids);
        }
        RssReaderFilter rssReaderFilter = this$0.rssReaderFilter;
        // Applying a selection before rssReaderFilter is initialized throws instead of building a
        // filter from nothing.
        if (rssReaderFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
            throw null;
        }
        // Null and an empty set give different results here: null lifts the channel restriction,
        // while an empty set keeps a restriction with no ids.
        this$0.rssReaderFilter = RssReaderFilter.copy$default(rssReaderFilter, channelIds, null, null, null, 62);
        return Unit.INSTANCE;
      }
    }
  }

  public /* synthetic */ FilterSelectionFunction(RssReaderFilterActivity rssReaderFilterActivity, int i) {
    this.$r8$classId = i;
    this.f$0 = rssReaderFilterActivity;
  }
}
