/*
 * Hosts a Google Mobile Ads banner inside the AdManagerBanner base. createAdView asks
 * adViewProvider for a view sized by getAdSizes, sets that view's ad unit id from the current unit
 * and attaches a listener. loadAd later sends the request to that view. Every ad event passes
 * through BannerAdListener to a GamAdListener, and a successful load first hands the view's
 * response info back to the banner. createAdView must run before loadAd, since loadAd reaches the
 * view only through innerAdView.
 */
package ads

import android.content.Context
import app.rssreader.ui.BaseActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import ads.mediation.AdUnit2
import renlatix.AdManagerBanner
import renlatix.AdManagerBanner.LoadStatus
import renlatix.GamAdListener
import app.coroutines.y_2
import listeners.AdEventListener
import java.lang.ref.WeakReference

abstract class BaseBannerView : AdManagerBanner {

    constructor(context: BaseActivity, key: String?, adListener: AdEventListener?, coroutineParams: y_2?
    ) : super(context, key, adListener, coroutineParams)

    override fun loadAd(
        adUnit: AdUnit2,
        request: AdManagerAdRequest
    ) {

        (getAdView() as? BaseAdView)?.loadAd(request)

    }

    /**
     * Returning null makes createAdView mark the load Failed and build no view, so subclasses must
     * supply real sizes.
     */
    open fun getAdSizes(adUnit: AdUnit2): Array<AdSize>? = null

    open fun createAdListener(): AdListener {

        // The listener holds the banner only weakly, so a listener kept by the ad view does not
        // keep the banner reachable.
        val view = WeakReference(this)

        val gamAdListener = GamAdListener(WeakReference(this), this)
        return BannerAdListener(view, gamAdListener)
    }


    fun getAdView(): BaseAdView? = innerAdView as? BaseAdView

    fun createAdView(context: Context): BaseAdView? {
        // With no current unit, nothing is created and loadStatus is left unchanged, unlike the
        // missing-sizes case below.
        val adUnit = currentAdUnit() ?: return null
        val adSizes = getAdSizes(adUnit)
        if (adSizes == null) {
            loadStatus = LoadStatus.Failed
            return null
        }

        return (adViewProvider?.createAdView(context, adSizes) as? BaseAdView)?.apply {
            adUnitId = adUnit.gadUnitId
            adListener = createAdListener()
        }
    }

    fun destroyAdView() {
        getAdView()?.destroy()
    }

    class BannerAdListener(

        private val view: WeakReference<BaseBannerView>,
        private val adListener: GamAdListener
    ) : com.google.android.gms.ads.AdListener() {
        override fun onAdClicked() = adListener.onAdClicked()
        override fun onAdClosed() = adListener.onAdClosed()
        override fun onAdFailedToLoad(error: LoadAdError) =
            adListener.onAdFailedToLoad(error)

        override fun onAdImpression() = adListener.onAdImpression()

        override fun onAdLoaded() {
            view.get()?.let { bannerView ->
                bannerView.getAdView()?.let {
                    bannerView.onResponseInfo(it.responseInfo)
                }
            }
            adListener.onAdLoaded()
        }

        override fun onAdOpened() = adListener.onAdOpened()
    }
}
