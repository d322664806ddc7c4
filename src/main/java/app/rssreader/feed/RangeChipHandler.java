package app.rssreader.feed;

import android.view.View;

import app.filter.DateRange;
import app.filter.RssReaderFilter;
import com.google.android.material.chip.Chip;
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityFilterBinding;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Click handler for the last-month chip (kind 0) and the last-6-hours chip (any other kind), the same
 * toggle as ChipSelectionAction: the clicked chip flips, the previously selected one is cleared and
 * previous remembers the chip that ends up selected.
 */
public final class RangeChipHandler implements Function0 {
    public final int kind;
    public final RssReaderFilterActivity activity;
    public final View chip;
    public final Ref.ObjectRef previous;

    public RangeChipHandler(RssReaderFilterActivity activity, View chip, Ref.ObjectRef previous, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.chip = chip;
        this.previous = previous;
    }

    @Override
    public final Object invoke() {
        RssReaderActivityFilterBinding binding = activity.binding;
        Chip rangeChip = kind == 0 ? binding.onlyFromLastMonth : binding.onlyFromLast6Hours;
        DateRange dateRange = kind == 0 ? DateRange.LAST_MONTH : DateRange.LAST_6_HOURS;
        rangeChip.setSelected(!chip.isSelected());
        Chip previousChip = (Chip) previous.element;
        if (previousChip != null) {
            previousChip.setSelected(false);
        }
        previous.element = rangeChip.isSelected() ? rangeChip : null;
        RssReaderFilter filter = activity.rssReaderFilter;
        activity.rssReaderFilter = filter.withOnlyFrom(dateRange);
        return Unit.INSTANCE;
    }
}
