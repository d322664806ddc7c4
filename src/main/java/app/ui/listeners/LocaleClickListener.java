package app.ui.listeners;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import com.vanniktech.feature.languages.AppLocales;

import java.util.Locale;

import app.feature.callbacks.LocaleItem;
import locale.Country;
import locale.LanguageTag;

/**
 * A click on a row of the languages list switches the app to that row's language. (The media3
 * track-selection and AppLovin debugger kinds merged into this class were library internals, and
 * the channel-icon kind had no creator; they were cut.)
 */
public final class LocaleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LocaleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2 -> {
                final var adapterDelegate = (AdapterDelegateViewHolder) target;
                // getItem must return a LocaleItem, otherwise the cast throws.
                final LanguageTag languageTag = ((LocaleItem) adapterDelegate.getItem()).getLocale().getLanguageTag();
                final Country region = languageTag.getRegion();
                // Locale rejects a null country, so a missing region becomes "". Example: "pt"
                // with region "BR" gives pt_BR, and without a region it gives just pt.
                final String country = region != null ? region.getCode() : null;
                AppLocales.set(view.getContext(), new Locale(languageTag.getLanguage().getCode(), country == null ? "" : country));
            }
        };
    }

}
