package app.actions

import com.vanniktech.feature.ads.BannerView
import com.vanniktech.feature.billing.Billing
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import app.rssreader.ui.BaseActivity

/**
 * The start methods may return null instead of a DisposableBag, so callers must handle both.
 */
interface AdsDelegate {
    fun initAds(activity: BaseActivity): DisposableBag?
    fun showInterstitial(onFinished: () -> Unit)
    fun createInitializer(activity: BaseActivity, content: String): Single<RewardedAdController>?
    fun startAds(
        activity: BaseActivity,
        bannerView: BannerView?,
        billing: Billing?,
        bannerAdUnit: String?,
        fullScreenAdUnit: String?,
        showFullScreen: Boolean
    ): DisposableBag?

    /**
     * Runs block after the interstitial closed, or at once when none can be shown.
     */
    fun runAfterAd(block: () -> Unit) = showInterstitial(block)

    /**
     * Shows the interstitial and then finishes activity; true when the back press is handled here.
     */
    fun onBackPressed(activity: BaseActivity): Boolean {
        showInterstitial { activity.finish() }
        return true
    }
}
