package app.ui.listeners;

import android.view.View;

import com.vanniktech.feature.rssreader.preference.RssReaderPreference;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceDurationView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions;

import kotlin.NoWhenBranchMatchedException;
import app.rssreader.preference.DurationPreference;
import app.rssreader.preference.PreferenceValue;

/**
 * The reset button of a duration row: the slots hold the duration view, preference,
 * DurationPreference and value.
 */
public final class PreferenceClickListener implements View.OnClickListener {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final int kind;

    public PreferenceClickListener(Object primary, Object secondary, Object tertiary, Object quaternary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 was media3's track-selection dialog (library internals), never created by the app.
            default -> {
                final var durationView = (RssReaderPreferenceDurationView) primary;
                final var preference = (RssReaderPreference) secondary;
                final var duration = (DurationPreference) tertiary;
                final var value = (PreferenceValue) quaternary;
                // Each mask keeps every option but the one of this row (bits in options field
                // order: background refresh interval 15, delete read 16, delete unread 17).
                final int ordinal = duration.ordinal();
                final RssReaderPreferenceOptions options = preference.getCurrent();
                final RssReaderPreference updatedPreference;
                if (ordinal == 0) {
                    updatedPreference = RssReaderPreference.withCurrent(preference,
                            RssReaderPreferenceOptions.copy(options, 4161535));
                } else if (ordinal == 1) {
                    updatedPreference = RssReaderPreference.withCurrent(preference,
                            RssReaderPreferenceOptions.copy(options, 4128767));
                } else if (ordinal == 2) {
                    updatedPreference = RssReaderPreference.withCurrent(preference,
                            RssReaderPreferenceOptions.copy(options, 4063231));
                } else {
                    // A new DurationPreference constant lands here and throws until it gets a
                    // branch.
                    throw new NoWhenBranchMatchedException();
                }
                // The view is rebound with the copy, not with the preference it was given.
                durationView.bind(updatedPreference, duration, value);
            }
        };
    }

}
