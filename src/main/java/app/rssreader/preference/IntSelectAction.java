/*
 * Applies the integer carried by a picked action-sheet entry to an int preference row. It passes
 * that integer, with the view, state and preference, to the view's showValue.
 */
package app.rssreader.preference;

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceIntView;
import com.vanniktech.ui.Action;
import com.vanniktech.ui.ActionInt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class IntSelectAction implements Function0 {
    public final Action action;
    public final RssReaderPreferenceIntView view;
    public final PreferenceState state;
    public final IntPreference intPreference;

    public IntSelectAction(Action action, RssReaderPreferenceIntView view, PreferenceState state, IntPreference intPreference) {
        this.action = action;
        this.view = view;
        this.state = state;
        this.intPreference = intPreference;
    }

    @Override
    public final Object invoke() {
        // The action must be an ActionInt; otherwise this cast throws ClassCastException.
        int value = ((ActionInt) this.action).getValue();
        RssReaderPreferenceIntView.showValue(this.view, this.state, this.intPreference, value);
        return Unit.INSTANCE;
    }
}
