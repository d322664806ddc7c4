/*
 * Dispatches a click to one of seven actions chosen by kind. Most kinds pass the target, and often
 * the clicked view, to a static handler of the target's class. Only kinds 4 and 5 call the app's
 * own types: the audio player delegate and a dialog fragment to dismiss. If the target's type does
 * not match the kind, the cast throws ClassCastException.
 */
package app.ui.listeners;

import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inmobi.media.s4_2;
import com.vungle.ads.o0_2;

import app.rss.download.AudioPlayerDelegate;
import app.dialogs.SimpleDialogFragment;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> androidx.media3.ui.b_2.a((androidx.media3.ui.b_2) target);
            case 1 -> com.applovin.impl.mediation.debugger.ui.testmode.a_2.b(
                    (com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, view);
            case 2 -> MaxNativeAdView.b((MaxNativeAd) target, view);
            case 3 -> s4_2.a((s4_2) target, view);
            case 4 -> {
                final var delegate = (AudioPlayerDelegate) target;
                delegate.onPlayerClick();
            }
            case 5 -> {
                final var dialogFragment = (SimpleDialogFragment) target;
                dialogFragment.dismiss();
            }
            // Every kind above 5, or below 0, ends here.
            default -> o0_2.e((o0_2) target, view);
        };
    }
}
