/*
 * Opens a bottom action sheet of integer values for an int preference row and marks the entry
 * equal to the current value. invoke takes the title from the preference and builds an
 * ActionHandler from the same preference, view, purchase gate, state and activity to receive the
 * pick. A switch on the preference builds the value list. Each entry's label comes from the
 * preference's formatValue, using the app database.
 */
package app.rssreader.preference;

import android.content.Context;

import app.rssreader.RssReaderUtils;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.Orientation;

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceIntView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceIntView.ActionHandler;
import com.vanniktech.ui.ActionInt;
import com.vanniktech.ui.BottomSheetActionsKt;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class IntOptionsDialog implements Function1 {
    public final IntPreference intPreference;
    public final RssReaderPreferenceIntView view;
    public final BaseActivity activity;
    public final PreferenceValue purchaseGate;
    public final PreferenceState state;

    public IntOptionsDialog(IntPreference intPreference, RssReaderPreferenceIntView view, PreferenceValue purchaseGate, PreferenceState state, BaseActivity activity) {
        this.intPreference = intPreference;
        this.view = view;
        this.activity = activity;
        this.purchaseGate = purchaseGate;
        this.state = state;
    }

    /**
     * A non-Unit argument throws ClassCastException at this cast.
     */
    @Override
    public Object invoke(Object unit) {
        this.invoke((Unit) unit);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit unit) {
        RssReaderPreferenceIntView view = this.view;
        IntPreference intPreference = this.intPreference;
        Context context = view.getContext();
        String title = intPreference.title(context);
        ActionHandler handler = new ActionHandler(intPreference, view, this.purchaseGate, this.state, this.activity);
        Orientation style = Orientation.FLOW;
        RssReaderUtils.getDatabase(this.activity);
        switch (intPreference) {
            case DESCRIPTION_MAX_LINES: {
                // -1 followed by 1 to 15
                Collection range = CollectionsKt.toList(new IntRange(1, 15));
                // listOf(-1) comes first, so the list is -1, 1, 2, ..., 15: sixteen entries, with
                // -1 at the top of the sheet.
                java.util.List values = CollectionsKt.plus((Iterable) CollectionsKt.listOf(-1), (Iterable) range);
                ArrayList<ActionInt> actions = new ArrayList<>(values.size());
                for (Number number : (java.util.List<Number>) values) {
                    int value = number.intValue();
                    // a value picked in the view wins over the stored state
                    Object tag = view.valueView.getTag();
                    // A tag that is not an Integer counts as absent, so state.current is used
                    // instead.
                    Object current = tag instanceof Integer ? (Integer) tag : null;
                    if (current == null) {
                        current = this.state.current;
                    }
                    // Only an Integer current value can match. For example, a current value of 5
                    // marks the entry for 5 and no other.
                    actions.add(new ActionInt(value, intPreference.formatValue(value, RssReaderUtils.getDatabase(this.activity)), current instanceof Integer && value == ((Number) current).intValue()));
                }
                // The sheet is shown once the list is complete, and the method then returns before
                // reaching the default branch.
                BottomSheetActionsKt.showActionSheet(this.activity, title, actions, handler, style);
                return;
            }
            default:
                // Every preference other than DESCRIPTION_MAX_LINES ends here and throws.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

}
