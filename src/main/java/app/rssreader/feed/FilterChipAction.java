/*
 * Runs one of three unrelated actions as a no-argument callback, casting its three Object fields
 * according to kind. kind 0 toggles the last-48-hours chip on the filter screen, clears the chip
 * held in the shared previous reference, and stores this chip there only if it is selected. It
 * also sets the filter to LAST_48_HOURS. kind 1 offers a rewarded ad on an activity that provides
 * an ads delegate. Any other kind decodes a possibly null value with a tagged decoder.
 */
package app.rssreader.feed;

import android.view.View;

import app.actions.AdsDelegateProvider;
import app.actions.AdsKt;
import app.filter.DateRange;
import app.filter.RssReaderFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.internal.TaggedDecoder;
import app.rssreader.preference.PreferenceValue;
import app.rssreader.RssReaderUtils;
import app.rssreader.ui.BaseActivity;
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityFilterBinding;

import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.google.android.material.chip.Chip;

public final class FilterChipAction implements Function0 {
    /**
     * 0 and 1 are matched; every other value takes the decoding branch.
     */
    public final int kind;
    public final Object activity;
    public final Object view;
    public final Object previous;

    public FilterChipAction(Object activity, Object view, Object previous, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
        this.previous = previous;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                RssReaderFilterActivity this$0 = (RssReaderFilterActivity) activity;
                View chip = (View) view;
                Ref.ObjectRef previous = (Ref.ObjectRef) this.previous;
                RssReaderFilterActivity this$02 = this$0;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(previous, "$previous");
                RssReaderActivityFilterBinding filterBinding = this$02.binding;
                if (filterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The new state is the opposite of the clicked view's state, read before the
                // previous chip is cleared.
                filterBinding.onlyFromLast48Hours.setSelected(!chip.isSelected());
                // If previous held this same chip, clearing it here leaves it unselected after the
                // flip.
                Chip chip2 = (Chip) previous.element;
                if (chip2 != null) {
                    chip2.setSelected(false);
                }
                RssReaderActivityFilterBinding binding = this$02.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Chip selectedChip = null;
                if (binding.onlyFromLast48Hours.isSelected()) {
                    RssReaderActivityFilterBinding binding2 = this$02.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    selectedChip = binding2.onlyFromLast48Hours;
                }
                // null when the chip ended unselected, so the next toggle has nothing to clear.
                previous.element = selectedChip;
                RssReaderFilter filter = this$02.rssReaderFilter;
                if (filter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
                    throw null;
                }
                // The range is applied on both select and deselect.
                this$02.rssReaderFilter = filter.withOnlyFrom(DateRange.LAST_48_HOURS);
                return Unit.INSTANCE;
            case 1:
                BaseActivity baseActivity = (BaseActivity) activity;
                PreferenceValue value = (PreferenceValue) view;
                Function0 onPurchased = (Function0) this.previous;
                Intrinsics.checkNotNullParameter(baseActivity, "$activity");
                Intrinsics.checkNotNullParameter(onPurchased, "$onPurchased");
                // The cast throws ClassCastException when the activity does not implement
                // AdsDelegateProvider.
                AdsDelegateProvider adsActivity = (AdsDelegateProvider) baseActivity;
                // onPurchased is not run here. It is passed on to askToWatchAd (rewarded ad unit, all
                // products), as the filter screen's own ad offer does.
                return AdsKt.askToWatchAd(adsActivity.getAdsDelegate(), baseActivity, RssReaderUtils.getDatabase(baseActivity).getRewardedAdUnit(), RssReaderUtils.getAllProducts(), onPurchased);
            default:
                TaggedDecoder this$1 = (TaggedDecoder) activity;
                DeserializationStrategy deserializer = (DeserializationStrategy) view;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                Intrinsics.checkNotNullParameter(deserializer, "$deserializer");
                /* Decodes the value when the descriptor is nullable or a not-null mark follows, otherwise yields null */
                return deserializer.getDescriptor().isNullable() || this$1.decodeNotNullMark()
                        ? this$1.decodeSerializableValue(deserializer)
                        : null;
        }
    }
}
