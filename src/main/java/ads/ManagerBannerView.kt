/*
 * Specializes the banner so its sizes come from the ad unit's own gadSizes and, once an ad loads,
 * resizes itself to the exact pixel size of the served creative. prepare checks the sizes early,
 * so a unit without sizes fails before any view is built. Its listener wraps the base
 * BannerAdListener, runs the resize first, and then forwards each event unchanged.
 */
package ads

import android.view.View
import app.rssreader.ui.BaseActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import ads.mediation.AdSizeW
import ads.mediation.AdUnit2
import ads.mediation.ChannelRegistry
import renlatix.AdManagerBanner.LoadStatus
import app.coroutines.y_2
import listeners.AdEventListener
import java.lang.ref.WeakReference

@Suppress("MemberVisibilityCanBePrivate")
class ManagerBannerView : BaseBannerView {

    constructor(context: BaseActivity, key: String?, adListener: AdEventListener?, coroutineParams: y_2?
    ) : super(context, key, adListener, coroutineParams)

    override fun initialize() {}

    override fun prepare() {
        super.prepare()
        // Sizes are checked only after the base preparation succeeded; the returned array is
        // discarded, and the call is made just for its side effect of marking a sizeless unit
        // Failed.
        if (loadStatus != LoadStatus.Prepared) return
        val adUnit = currentAdUnit() ?: return
        getAdSizes(adUnit)
    }

    override fun getAdSizes(adUnit: AdUnit2): Array<AdSize>? {
        val gadSizes = adUnit.gadSizes
        val resultGadSizes: Array<AdSizeW> =
            if (gadSizes != null && gadSizes.isNotEmpty()) {
                gadSizes
            } else {
                // A null or empty size list reports an adInitError event and fails the load; for
                // example, a unit whose gadSizes is empty yields null here, and createAdView then
                // returns no view.
                ChannelRegistry.dispatch(
                    "adInitError", true, com, mapOf("error" to "adUnit not contains sizes")
                )

                loadStatus = LoadStatus.Failed
                return null
            }

        return gadSizes?.map {
            AdSize(it.width, it.height)
        }?.toTypedArray()
    }


    override fun createAdListener(): AdListener {
        val view = WeakReference(this)
        // The cast holds because the base implementation always builds a BannerAdListener.
        val adListener = super.createAdListener() as BannerAdListener

        return ManagerAdListener(view, adListener)
    }

    override fun loadAd(adUnit: AdUnit2, request: AdManagerAdRequest) {
        getAdView()?.loadAd(request)
    }

    private class ManagerAdListener(
        private val view: WeakReference<ManagerBannerView>,
        private val adListener: BannerAdListener
    ) : com.google.android.gms.ads.AdListener() {
        override fun onAdClicked() = adListener.onAdClicked()
        override fun onAdClosed() = adListener.onAdClosed()
        override fun onAdFailedToLoad(error: LoadAdError) =
            adListener.onAdFailedToLoad(error)

        override fun onAdImpression() = adListener.onAdImpression()

        override fun onAdLoaded() {
            view.get()?.let { bannerView ->
                bannerView.getAdView()?.apply {
                    bannerView.context?.let {
                        val width = adSize?.getWidthInPixels(it)
                        val height = adSize?.getHeightInPixels(it)
                        if (width != null && height != null) {
                            // Measuring with EXACTLY specs pins the banner to the creative's size;
                            // for example, a 320x50 dp ad on a density-2 screen measures 640x100
                            // px.
                            bannerView.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    width, View.MeasureSpec.EXACTLY
                                ), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                            )
                            bannerView.invalidate()
                        }
                    }
                    bannerView.onResponseInfo(responseInfo)
                }
            }




            adListener.onAdLoaded()
        }

        override fun onAdOpened() = adListener.onAdOpened()
    }
}
