/*
 * Applies the duration carried by a picked action-sheet entry to a duration preference row. It
 * passes that duration, with the view, state and preference, to the view's bindValue.
 */
package app.rssreader.preference;

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceDurationView;
import com.vanniktech.feature.rssreader.preferences.ActionDuration;
import com.vanniktech.ui.Action;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DurationSelectAction implements Function0 {
    public final Action action;
    public final RssReaderPreferenceDurationView view;
    public final PreferenceState state;
    public final DurationPreference durationPreference;

    public DurationSelectAction(Action action, RssReaderPreferenceDurationView view, PreferenceState state, DurationPreference durationPreference) {
        this.action = action;
        this.view = view;
        this.state = state;
        this.durationPreference = durationPreference;
    }

    @Override
    public final Object invoke() {
        // The action must be an ActionDuration; any other Action type throws ClassCastException
        // here.
        long duration = ((ActionDuration) this.action).duration;
        RssReaderPreferenceDurationView.bindValue(this.view, this.state, this.durationPreference, duration);
        return Unit.INSTANCE;
    }
}
