/*
 * Reacts to a click on a time preference row by rebinding the row's view with an updated
 * preference. The view, preference, time preference and purchase gate are all fixed at
 * construction. The clicked view passed to onClick is ignored, and the stored view is rebound
 * instead.
 */
package app.rssreader.preference;

import android.view.View;

import com.vanniktech.feature.rssreader.preference.RssReaderPreference;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTimeView;

public final class TimePreferenceClickListener implements View.OnClickListener {
    public final RssReaderPreferenceTimeView view;
    public final RssReaderPreference preference;
    public final TimePreference timePreference;
    public final PreferenceValue purchaseGate;

    public TimePreferenceClickListener(RssReaderPreferenceTimeView view, RssReaderPreference preference, TimePreference timePreference, PreferenceValue purchaseGate) {
        this.view = view;
        this.preference = preference;
        this.timePreference = timePreference;
        this.purchaseGate = purchaseGate;
    }

    @Override
    public final void onClick(View clickedView) {
        RssReaderPreferenceTimeView view = this.view;
        RssReaderPreference preference = this.preference;
        TimePreference timePreference = this.timePreference;
        // Only SKIP_MEDIA_TO_POSITION is handled. A click for any other time preference throws.
        switch (timePreference) {
            case SKIP_MEDIA_TO_POSITION:
                // 3932159 is the bit mask of the options fields that keep their current value
                view.bind(RssReaderPreference.withCurrent(preference, RssReaderPreferenceOptions.copy(preference.getCurrent(), 3932159)), timePreference, this.purchaseGate);
                return;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
