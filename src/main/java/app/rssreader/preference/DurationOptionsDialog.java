/*
 * Opens a bottom action sheet that lists the durations a duration preference offers and marks the
 * one equal to the row's current value. Called with Unit, it reads the title and duration list
 * from the preference and builds one ActionDuration per duration, in list order. The sheet gets a
 * DurationActionListener built from the same preference, view, purchase gate, state and activity,
 * and that listener handles the pick.
 */
package app.rssreader.preference;

import android.content.Context;

import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.Orientation;

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceDurationView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceDurationView.DurationActionListener;
import com.vanniktech.feature.rssreader.preferences.ActionDuration;
import com.vanniktech.ui.BottomSheetActionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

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
     * Untyped entry point from Kotlin's Function1. It casts its argument to Unit, so any other
     * argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object unit) {
        this.invoke((Unit) unit);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit unit) {
        Context context = this.view.getContext();
        String title = this.durationPreference.title(context);
        DurationActionListener listener = new DurationActionListener(this.durationPreference, this.view, this.purchaseGate, this.state, this.activity);
        Orientation style = Orientation.FLOW;
        List<Long> durations = this.durationPreference.getDurations();
        // Sized to the duration count, because exactly one action is added per duration.
        ArrayList<ActionDuration> actions = new ArrayList<>(durations.size());
        for (Long duration : durations) {
            long rawValue = duration;
            // a value picked in the view wins over the stored state
            Object current = this.view.getTagValue();
            // The current value is read again on each iteration. When the tag is null it falls
            // back to state.current, which may itself be null, and then nothing is selected.
            if (current == null) {
                current = this.state.current;
            }
            // The milliseconds of each duration are compared with the current value. If the current
            // value is not a Long, no entry is selected.
            actions.add(new ActionDuration(rawValue, current instanceof Long && rawValue == (Long) current));
        }
        BottomSheetActionsKt.showActionSheet(this.activity, title, actions, listener, style);
    }
}
