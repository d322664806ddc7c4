package app.ui.listeners;

import android.view.View;

import com.vanniktech.ui.TextIconView;

import java.util.Locale;

import ae.AdapterDelegate;
import ah.ViewUtils;
import app.packet.AppLocales;
import viewbinding.ChannelViewHolder;
import s1.Player;
import s1.TrackSelectionParameters;
import app.feature.callbacks.LocaleItem;
import zg.LanguageTag;
import zg.Region;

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
            case 0 -> {
                final androidx.media3.ui.b_2 playerView = ((androidx.media3.ui.b_2.i) target).this$0$;
                final Player player = playerView.j0_3;
                // When command 29 is unavailable nothing changes and k stays open.
                if (player != null && player.isCommandAvailable(29)) {
                    final TrackSelectionParameters parameters = playerView.j0_3.getTrackSelectionParameters();
                    playerView.j0_3.setTrackSelectionParameters(
                            parameters.buildUpon().clearOverridesOfType(3).ignoreTextSelectionFlags().build());
                    playerView.k.dismiss();
                }
            }
            case 1 -> com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(
                    (com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, view);
            case 2 -> {
                final var adapterDelegate = (AdapterDelegate) target;
                // getItem must return a LocaleItem, otherwise the cast throws.
                final LanguageTag languageTag = ((LocaleItem) adapterDelegate.getItem()).locale.languageTag;
                final Region region = languageTag.region;
                // Locale rejects a null country, so a missing region becomes "". Example: "pt"
                // with region "BR" gives pt_BR, and without a region it gives just pt.
                final String country = region != null ? region.getCode() : null;
                AppLocales.set(new Locale(languageTag.language.code, country == null ? "" : country));
            }
            default -> {
                final var holder = (ChannelViewHolder) target;
                final TextIconView icon = holder.icon;
                ViewUtils.activate(icon);
            }
        };
    }

}
