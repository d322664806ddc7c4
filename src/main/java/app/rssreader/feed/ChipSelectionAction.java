/*
 * Toggles one of the filter screen's date chips as a no-argument callback and records the range in
 * the activity's filter. kind 0 drives the today chip and any other kind drives the last-week
 * chip. Both branches flip the target chip from the clicked view's state and clear whichever chip
 * the shared previous reference held. They then store the target chip there only if it ended up
 * selected, so callbacks sharing that reference leave at most one of their chips highlighted. The
 * activity's binding and rssReaderFilter must be initialized before invoke, or it throws.
 */
package app.rssreader.feed;

import android.view.View;

import app.filter.DateRange;
import app.filter.RssReaderFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityFilterBinding;

import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.google.android.material.chip.Chip;

public final class ChipSelectionAction implements Function0 {
    public final int kind;
    public final RssReaderFilterActivity activity;
    public final View chip;
    /**
     * Mutable holder for the chip selected last; every invoke reads its element, deselects it and
     * then replaces it with this chip or null.
     */
    public final Ref.ObjectRef previous;

    public ChipSelectionAction(RssReaderFilterActivity activity, View chip, Ref.ObjectRef previous, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.chip = chip;
        this.previous = previous;
    }

    @Override
    public final Object invoke() {
        RssReaderActivityFilterBinding binding = null;
        Object member = null;
        RssReaderFilterActivity this$0 = null;
        Ref.ObjectRef previous = null;
        View chip = null;
        // Only 0 is matched; every other value, negative ones included, takes the last-week
        // branch.
        switch (kind) {
            case 0:
                chip = this.chip;
                this$0 = this.activity;
                previous = this.previous;
                RssReaderFilterActivity this$02 = this$0;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(previous, "$previous");
                RssReaderActivityFilterBinding this_with = this$02.binding;
                if (this_with == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The new state is the inverse of the clicked view's state, read before anything
                // changes; a selected chip becomes unselected and the reverse.
                this_with.onlyFromToday.setSelected(!chip.isSelected());
                // This runs after the flip, so if previous already held this same chip it is
                // turned off again; if it held another chip, that one is deselected.
                Chip chip2 = (Chip) previous.element;
                if (chip2 != null) {
                    chip2.setSelected(false);
                }
                RssReaderActivityFilterBinding binding3 = this$02.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (binding3.onlyFromToday.isSelected()) {
                    binding = this$02.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    member = binding.onlyFromToday;
                }
                // member stays null when the chip ended unselected, which empties previous so the
                // next click has nothing to clear.
                previous.element = member;
                RssReaderFilter filter = this$02.rssReaderFilter;
                if (filter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
                    throw null;
                }
                // The filter is set to TODAY on every call, whether the chip was just selected or
                // deselected.
                this$02.rssReaderFilter = filter.withOnlyFrom(DateRange.TODAY);
                return Unit.INSTANCE;
            default:
                chip = this.chip;
                this$0 = this.activity;
                previous = this.previous;
                RssReaderFilterActivity this$03 = this$0;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(previous, "$previous");
                RssReaderActivityFilterBinding this_with2 = this$03.binding;
                if (this_with2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this_with2.onlyFromLastWeek.setSelected(!chip.isSelected());
                Chip chip3 = (Chip) previous.element;
                if (chip3 != null) {
                    chip3.setSelected(false);
                }
                RssReaderActivityFilterBinding binding2 = this$03.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (binding2.onlyFromLastWeek.isSelected()) {
                    binding = this$03.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    member = binding.onlyFromLastWeek;
                }
                previous.element = member;
                RssReaderFilter filter2 = this$03.rssReaderFilter;
                if (filter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
                    throw null;
                }
                // As in the other branch, LAST_WEEK is applied on both select and deselect.
                this$03.rssReaderFilter = filter2.withOnlyFrom(DateRange.LAST_WEEK);
                return Unit.INSTANCE;
        }
    }
}
