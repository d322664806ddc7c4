package app.rssreader.preference;

import android.view.View;

import com.vanniktech.feature.rssreader.preference.RssReaderPreference;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceFloatView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions;

import kotlin.NoWhenBranchMatchedException;

/**
 * Reset button of a float preference row: clears the own value, so the row shows the inherited one
 * again. The kind is passed on as given.
 */
public final class FloatPreferenceClickListener implements View.OnClickListener {
    public final RssReaderPreferenceFloatView view;
    public final RssReaderPreference rssReaderPreference;
    public final FloatPreference floatPreference;
    public final PreferenceValue value;
    public final int kind;

    public FloatPreferenceClickListener(RssReaderPreferenceFloatView view, RssReaderPreference rssReaderPreference, FloatPreference floatPreference, PreferenceValue value, int kind) {
        this.view = view;
        this.rssReaderPreference = rssReaderPreference;
        this.floatPreference = floatPreference;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        // Each mask keeps every option but the one of this row (bits in options field order:
        // font size title 19, description 20, footer 21).
        int keepMask;
        switch (floatPreference) {
            case FONT_SIZE_TITLE:
                keepMask = 3670015;
                break;
            case FONT_SIZE_DESCRIPTION:
                keepMask = 3145727;
                break;
            case FONT_SIZE_FOOTER:
                keepMask = 2097151;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        RssReaderPreference withCurrent = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(rssReaderPreference.getCurrent(), keepMask));
        view.bind(withCurrent, floatPreference, value);
    }
}
