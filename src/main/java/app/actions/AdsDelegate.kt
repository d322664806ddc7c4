package app.actions

import com.vanniktech.feature.ads.BannerView
import com.vanniktech.feature.billing.Billing
import disposables.DisposableBag
import single.Initializer
import app.rssreader.ui.BaseActivity

/**
 * The start methods may return null instead of a DisposableBag, so callers must handle both.
 */
interface AdsDelegate {
    fun initAds(activity: BaseActivity): DisposableBag?
    fun showInterstitial(onFinished: () -> Unit)
    fun createInitializer(activity: BaseActivity, content: String): Initializer<*>?
    fun startAds(
        activity: BaseActivity,
        adsSettings: BannerView?,
        adsInteractor: Billing?,
        message: String?,
        type: String?,
        runtimeInitialize: Boolean
    ): DisposableBag?
}
