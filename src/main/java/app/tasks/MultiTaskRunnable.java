/*
 * Defers one of seventeen single-target calls as a Runnable. The constructor stores a target and
 * an action code, and run casts the target to the type that code expects. Most codes forward to a
 * static or companion helper. A few do their work inline: counting down a latch, clearing an
 * activity's references and disposables, or starting a Prebid bid for a PWAdBidder_Prebid.
 */
package app.tasks;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.inmobi.media.d9_2;
import com.inmobi.media.e6_2;
import com.inmobi.media.l6;
import com.inmobi.media.m1_2;
import com.inmobi.media.v7_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.melrelix.playwiresdk_noncoppa.PWAdBidder_Prebid;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.o9_2;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadActivity;
import com.vanniktech.ui.EditText;
import com.vungle.ads.internal.presenter.d_2;
import com.vungle.ads.o0_2;
import com.vungle.ads.o_2;
import com.vungle.ads.w_2;

import ads.amazon.PrebidResultListener;
import ads.mediation.AdSize2;
import ads.mediation.ChannelRegistry;
import app.util2.AnalyticsUtils;
import binding.PreferenceBinding;
import media.events.PrebidBidListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import kk.l_2;

import org.prebid.mobile.AdSize;
import org.prebid.mobile.AdUnit;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.InterstitialAdUnit;
import org.prebid.mobile.api.data.AdFormat;
import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.models.AdPosition;

import wk.b0_2;

public final class MultiTaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    /**
     * Unlike the two-argument runnables in this package, the target comes first and the action
     * code second.
     */
    public MultiTaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                d9_2.A((d9_2) target);
                return;
            case 1:
                e6_2.b((e6_2) target);
                return;
            case 2:
                l6.b((l6) target);
                return;
            case 3:
                m1_2.f((m1_2) target);
                return;
            case 4:
                com.inmobi.media.s0_2.a((com.inmobi.media.s0_2) target);
                return;
            case 5:
                v7_2.d((v7_2) target);
                return;
            case 6:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) target);
                return;
            // Action 7 chooses the request by the ordinal of bidder.a().a.d. Ordinal 0 builds a
            // banner request, ordinal 3 builds an interstitial request, and any other ordinal
            // skips the bid and calls bidder.a().e.
            case 7: {
                PWAdBidder_Prebid bidder = (PWAdBidder_Prebid) target;
                int stable = PWAdBidder_Prebid.c;
                wk.k_2.e(bidder, "this$0");
                int ordinal = bidder.a().a.d.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 3) {
                        bidder.a().e.invoke();
                    } else {
                        // The AdManagerAdRequest.Builder sits in a holder that is handed both to
                        // the listener and, through its field, to the ad unit. This lets the
                        // listener reach the builder that the request filled.
                        b0_2 requestRef = new b0_2<>();
                        requestRef.a = new AdManagerAdRequest.Builder();

                        String adUnitId = bidder.a().b.b;
                        AdFormat adFormat = AdFormat.INTERSTITIAL;
                        AdUnit interstitialAdUnit = new InterstitialAdUnit(adUnitId, adFormat);

                        // Sets the interstitial's configured position to full screen before the
                        // request starts.
                        interstitialAdUnit.a.j = AdPosition.FULLSCREEN;
                        HashMap<WeakReference<Object>, ChannelRegistry.Channel> hashMap2 = ChannelRegistry.channels;
                        // The listener is given the current time in milliseconds, taken just
                        // before the request begins.
                        PrebidResultListener listener = new PrebidResultListener(System.currentTimeMillis(), bidder, requestRef);
                        interstitialAdUnit.a(requestRef.a, listener);
                    }
                } else {
                    // A null size list sends the banner path to the same bidder.a().e call that
                    // unhandled ordinals use.
                    AdSize2[] adSizes = bidder.a().b.c;
                    if (adSizes != null) {
                        String adUnitId = bidder.a().b.b;
                        // A non-null but empty size array throws ArrayIndexOutOfBoundsException
                        // here, so callers must supply at least one size.
                        AdSize2 firstSize = adSizes[0];
                        AdUnit bannerAdUnit = new BannerAdUnit(adUnitId, AdFormat.BANNER);
                        AdUnitConfiguration configuration = bannerAdUnit.a;
                        configuration.m.add(new AdSize(firstSize.width, firstSize.height));

                        // The first size was added above; add the remaining ones by index.
                        Iterator iterator = (Iterator) new l_2(adSizes).invoke();
                        kk.b0_2 indexedIterator = new kk.b0_2<>(iterator);
                        while (indexedIterator.a.hasNext()) {
                            kk.z_2 indexedSize = (kk.z_2) indexedIterator.next();
                            AdSize2 adSize = (AdSize2) indexedSize.b;
                            // Entries whose a field is 0 are skipped, since that size was added
                            // before the loop. For three sizes, the configuration ends with sizes
                            // 0, 1 and 2, each once.
                            if (indexedSize.a != 0) {
                                bannerAdUnit.a.m.add(new AdSize(adSize.width, adSize.height));
                            }
                        }

                        // The targeting map is kept in a holder shared with the listener, in the
                        // same way as the interstitial path's builder holder.
                        b0_2 targetingRef = new b0_2<>();
                        targetingRef.a = new HashMap<>();
                        HashMap<WeakReference<Object>, ChannelRegistry.Channel> hashMap = ChannelRegistry.channels;
                        PrebidBidListener callback = new PrebidBidListener(System.currentTimeMillis(), bidder, targetingRef);
                        bannerAdUnit.a(targetingRef.a, callback);
                    } else {
                        bidder.a().e.invoke();
                    }
                }
                return;
            }
            case 8: {
                // Action 8 releases one count on the latch, and any thread waiting on it continues
                // once the count reaches zero.
                CountDownLatch latch = (CountDownLatch) target;
                IronSourceThreadManager threadManager = IronSourceThreadManager.INSTANCE;
                wk.k_2.e(latch, "$latch");
                latch.countDown();
                return;
            }
            case 9: {
                o9_2 instance = (o9_2) target;
                wk.k_2.e(instance, "this$0");
                // Action 9 calls F on the o9_2 instance.
                instance.F();
                return;
            }
            case 10: {
                // Action 10 nulls the activity's binding, video view and audio view fields so this
                // object no longer holds them. It then calls d on both disposable containers.
                RssReaderItemDownloadActivity activity = (RssReaderItemDownloadActivity) target;
                wk.k_2.e(activity, "this$0");
                activity.binding = null;
                activity.videoView = null;
                activity.audioView = null;
                activity.disposables2.d();
                activity.disposables.d();
                return;
            }
            case 11: {
                PreferenceBinding binding = (PreferenceBinding) target;
                wk.k_2.e(binding, "$binding");
                // Action 11 takes the EditText from the preference binding and passes it to
                // AnalyticsUtils.postDeferred.
                EditText editText = binding.editText;
                wk.k_2.d(editText, "editText");
                AnalyticsUtils.postDeferred(editText);
                return;
            }
            case 12:
                o_2.a.f((o_2) target);
                return;
            case 13:
                com.vungle.ads.u_2.b((com.vungle.ads.u_2) target);
                return;
            case 14:
                w_2.a.b((w_2) target);
                return;
            case 15:
                o0_2.b.f((o0_2) target);
                return;
            // Code 16, and any value outside 0 to 15, calls d_2.c.
            default:
                d_2.c((d_2) target);
                return;
        }
    }
}
