/*
 * Fits the Google rewarded format into the shared AdController: load passes the ad unit and
 * request to a RewardedAdLoader with a RewardedLoadCallback, which stores the loaded ad back in
 * rewardedAd, and reset drops it again.
 */
package rewardedads

import app.actions.RewardedAdListener
import android.app.Activity
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import ads.gam.AdController
import ads.gam.RequestFailureCallback
import ads.gam.RequestSuccessCallback
import loading.DefaultRewardedAdLoader
import mediation.AdType
import ads.mediation.AdsManager
import naming.DefaultRewardedAdNamer
import app.rssreader.ui.BaseActivity

class RewardedAdController(
    activity: BaseActivity,
    adUnitName: String,
    listener: RewardedAdListener,
) : AdController(adUnitName, listener, AdType.Rewarded, AdsManager.configProvider, AdsManager.mediatorsProvider) {

    var rewardedAd: RewardedAd? = null
    val activity: Activity = activity
    val loader: RewardedAdLoader = DefaultRewardedAdLoader(0)
    val namer: RewardedAdNamer = DefaultRewardedAdNamer()

    /**
     * With rewardedAd cleared, RewardedLoadedCheck reports not loaded and RewardedShowAction shows
     * nothing.
     */
    override fun reset() {
        rewardedAd = null
    }

    override fun load(adUnitId: String, request: AdManagerAdRequest, onLoaded: RequestSuccessCallback, onFailed: RequestFailureCallback) {
        val callback = RewardedLoadCallback(onFailed, this, onLoaded)
        loader.loadAd(activity, adUnitId, request, callback)
    }
}
