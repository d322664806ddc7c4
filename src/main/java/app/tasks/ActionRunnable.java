package app.tasks;

import android.content.Context;
import android.os.Handler;
import android.view.WindowInsets;

import com.google.android.material.snackbar.Snackbar;
import com.inmobi.media.a1_2;
import com.inmobi.media.a7_2;
import com.inmobi.media.dd_2;
import com.inmobi.media.e6_2;
import com.inmobi.media.eb_2;
import com.inmobi.media.g_2;
import com.inmobi.media.i8_2;
import com.inmobi.media.p3_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderAudioPlayerView;
import com.vungle.ads.e0_2;

/**
 * One Runnable for several actions, chosen by kind. first and second are cast per kind, so a
 * mismatched pair fails with ClassCastException only when run.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0 -> a1_2.b((g_2)first, (String)second);
            case 1 -> a7_2.a((a7_2)first, (Context)second);
            case 2 -> dd_2.a((dd_2)this.first, this.second);
            case 3 -> e6_2.b((e6_2)first, (String)second);
            case 4 -> eb_2.a((eb_2)first, (String)second);
            case 5 -> i8_2.a(first, (i8_2)second);
            case 6 -> p3_2.a((WindowInsets)first, (Context)second);
            case 7 -> {
                LevelPlayNativeAd this$0 = (LevelPlayNativeAd)first;
                AdInfo adInfo = (AdInfo)second;
                wk.k_2.e(this$0, "this$0");
                // The impression is forwarded only when a listener is set.
                NativeAdInteractionListener nativeAdInteractionListener = this$0.c;
                if (nativeAdInteractionListener != null) {
                    nativeAdInteractionListener.onAdImpression(this$0, adInfo);
                }
            }
            case 8 -> {
                s1.z_2 exoPlayer1 = (s1.z_2) this.first;
                RssReaderAudioPlayerView this$01 = (RssReaderAudioPlayerView)second;
                int newIndex = RssReaderAudioPlayerView.DEFAULT_INDEX;
                wk.k_2.e(exoPlayer1, "$player");
                wk.k_2.e(this$01, "this$0");
                exoPlayer1.B0(this$01);
            }
            case 9 -> {
                Handler handler = (Handler)first;
                Snackbar snackbar = (Snackbar)second;
                wk.k_2.e(handler, "$handler");
                wk.k_2.e(snackbar, "$snackbar");
                // Passing null removes every pending callback and message on this handler before
                // snackbar.b(3) runs.
                handler.removeCallbacksAndMessages(null);
                snackbar.b(3);
            }
            // Any kind other than 0 to 9, including negative values, lands here.
            default -> {
                com.vungle.ads.internal.f_2 this$0 = (com.vungle.ads.internal.f_2)this.first;
                e0_2 iAdLoadFailCallback = (e0_2) this.second;
                com.vungle.ads.internal.f_2.b(iAdLoadFailCallback, this$0);
            }
        }
    }
}
