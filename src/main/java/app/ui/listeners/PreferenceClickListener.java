package app.ui.listeners;

import android.view.View;

import com.vanniktech.feature.rssreader.preference.RssReaderPreference;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceDurationView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions;

import app.collect.ImmutableList;
import app.startup.NoWhenBranchMatchedException;
import app.rssreader.preference.DurationPreference;
import app.rssreader.preference.PreferenceValue;
import s1.Player;
import s1.TrackGroup;
import s1.TrackSelectionOverride;

/**
 * The four slots hold different types per kind. Kind 0 expects adapter, Player, TrackGroup and
 * track; any other kind expects duration view, preference, DurationPreference and value.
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
            case 0 -> {
                final var trackAdapter = (androidx.media3.ui.b_2.k_2) primary;
                final var player = (Player) secondary;
                final var trackGroup = (TrackGroup) tertiary;
                final var track = (androidx.media3.ui.b_2.j_2) quaternary;
                // Without command 29 the click does nothing, including the dismiss.
                if (player.isCommandAvailable(29)) {
                    player.setTrackSelectionParameters(
                            player.getTrackSelectionParameters()
                                    .buildUpon()
                                    .addOverride(new TrackSelectionOverride(trackGroup, ImmutableList.of(track.b)))
                                    .enableTrackType(track.a.mediaTrackGroup.type)
                                    .build());
                    // c receives track.c only after the new parameters are set.
                    trackAdapter.c(track.c);
                    trackAdapter.this$0.k.dismiss();
                }
            }
            default -> {
                final var durationView = (RssReaderPreferenceDurationView) primary;
                final var preference = (RssReaderPreference) secondary;
                final var duration = (DurationPreference) tertiary;
                final var value = (PreferenceValue) quaternary;
                // Each known ordinal copies the options with its own constant as the last
                // argument.
                final int ordinal = duration.ordinal();
                final RssReaderPreferenceOptions options = preference.options;
                final RssReaderPreference updatedPreference;
                if (ordinal == 0) {
                    updatedPreference = RssReaderPreference.copy(preference,
                            RssReaderPreferenceOptions.copy(options, null, null, null, 4161535));
                } else if (ordinal == 1) {
                    updatedPreference = RssReaderPreference.copy(preference,
                            RssReaderPreferenceOptions.copy(options, null, null, null, 4128767));
                } else if (ordinal == 2) {
                    updatedPreference = RssReaderPreference.copy(preference,
                            RssReaderPreferenceOptions.copy(options, null, null, null, 4063231));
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
