package app.rssreader.preference;

import android.content.Context;

import app.labels.DurationLabels;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.SheetStyle;

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceDurationView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceDurationView.DurationActionListener;
import com.vanniktech.feature.rssreader.preferences.ActionDuration;
import com.vanniktech.ui.BottomSheetActions;

import java.util.ArrayList;

import jk.Unit;

import vk.Function1;

/**
 * Opens a bottom sheet that lists every duration of the preference. The entry whose raw value
 * equals the current value is marked as selected.
 */
public final class DurationOptionsDialog implements Function1 {
    public final DurationPreference durationPreference;
    public final RssReaderPreferenceDurationView view;
    public final BaseActivity activity;
    public final PreferenceValue purchaseGate;
    public final PreferenceState state;

    public DurationOptionsDialog(DurationPreference durationPreference, RssReaderPreferenceDurationView view, PreferenceValue purchaseGate, PreferenceState state, BaseActivity activity) {
        this.durationPreference = durationPreference;
        this.view = view;
        this.activity = activity;
        this.purchaseGate = purchaseGate;
        this.state = state;
    }

    /**
     * This untyped entry point casts its argument to Unit, so any other argument type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object unit) {
        this.invoke((Unit) unit);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit unit) {
        Context context = this.view.getContext();
        String title = DurationLabels.getLabel(this.durationPreference, context);
        DurationActionListener listener = new DurationActionListener(this.durationPreference, this.view, this.purchaseGate, this.state, this.activity);
        SheetStyle style = SheetStyle.STAGGERED;
        Iterable<fl.a_2> durations = this.durationPreference.getDurations();
        ArrayList<ActionDuration> actions = new ArrayList<>(kk.o_2.N0(durations, 10));
        for (fl.a_2 duration : durations) {
            long rawValue = duration.a;
            // a value picked in the view wins over the stored state
            Object current = this.view.getTagValue();
            if (current == null) {
                current = this.state.value;
            }
            // The raw long of each duration is compared with the current value. If the current
            // value is not an fl.a_2, no entry is selected.
            actions.add(new ActionDuration(rawValue, current instanceof fl.a_2 && rawValue == ((fl.a_2) current).a));
        }
        // The listener gets the same preference, view, gate and state, so the chosen entry can be
        // applied after the sheet closes.
        BottomSheetActions.showActionSheet(this.activity, title, actions, listener, style);
    }
}
