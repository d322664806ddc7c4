package app.tasks;

import android.content.Context;
import android.view.ViewGroup;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.a8_2;
import com.inmobi.media.ae_2;
import com.inmobi.media.d9_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdLoadListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.xb_2;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderAudioPlayerView;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadActivity;

import app.packet.CloseableUtils;
import app.rss.download.PlayerOutlinesKt;
import permission.PermissionRequester;
import app.rssreader.ui.BaseActivity;

/**
 * Same dispatch as ActionRunnable: kind picks the action, and first and second are cast to the
 * types that action needs.
 */
public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0 -> a8_2.a((a8_2)first, (ae_2)second);
            case 1 -> d9_2.B((d9_2)first, (AdMetaInfo)second);
            case 2 -> {
                LevelPlayNativeAd this$0 = (LevelPlayNativeAd)first;
                IronSourceError error = (IronSourceError)second;
                wk.k_2.e(this$0, "this$0");
                NativeAdLoadListener nativeAdLoadListener = this$0.c;
                // The load failure is reported only when a listener is set.
                if (nativeAdLoadListener != null) {
                    nativeAdLoadListener.onAdLoadFailed(this$0, error);
                }
            }case 3 -> {
                xb_2 this$0 = (xb_2) this.first;
                TestSuiteActivity testSuiteActivity = (TestSuiteActivity) this.second;
                wk.k_2.e(this$0, "this$0");
                ViewGroup titleHolder = this$0.c;
                // The title view is added only if the holder exists. this$0.c is added to the
                // container either way.
                if (titleHolder != null) {
                    titleHolder.addView(this$0.d);
                }
                testSuiteActivity.getContainer().addView(this$0.c);
            }case 4 -> {
                RssReaderAudioPlayerView this$01 = (RssReaderAudioPlayerView)first;
                s1.z_2 player = (s1.z_2) second;
                int newIndex = RssReaderAudioPlayerView.DEFAULT_INDEX;
                wk.k_2.e(this$01, "this$0");
                wk.k_2.e(player, "$player");
                // Refreshes every part of the view from the one player: artwork, actions rebuilt
                // from the outlines, play/pause button, timeline, then speed.
                this$01.updateArtwork(player);
                Context context = this$01.getContext();
                wk.k_2.d(context, "getContext(...)");
                this$01.actions = PlayerOutlinesKt.extractOutlines(context, player);
                this$01.updatePlayPauseButton(player);
                this$01.updateTimeline(player);
                this$01.updatePlaybackSpeed(player);
            }
            case 5 -> {
                s1.z_2 exoPlayer1 = (s1.z_2) first;
                RssReaderItemDownloadActivity this$02 = (RssReaderItemDownloadActivity)second;
                int _this_alpha = RssReaderItemDownloadActivity.NO_VALUE;
                wk.k_2.e(this$02, "this$0");
                exoPlayer1.B0(this$02);
            }
            // Any kind other than 0 to 5 lands here.
            default -> {
                PermissionRequester requestPermission = (PermissionRequester) first;
                BaseActivity this_askForNotificationPermissionOnce = (BaseActivity)second;
                wk.k_2.e(this_askForNotificationPermissionOnce, "$this_askForNotificationPermissionOnce");
                CloseableUtils.requestPermission(requestPermission, this_askForNotificationPermissionOnce);
            }
        }
    }
}
