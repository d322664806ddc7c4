/*
 * Passes the Google rewarded load result on to AdController callbacks. On success it first stores
 * the ad on the controller and attaches the full-screen callback, and only then reports the
 * namer's unit name, so the ad is ready when listeners hear of it; a failure passes its
 * LoadAdError straight through.
 */
package rewardedads

import ads.gam.AdShowCallback
import ads.gam.RequestFailureCallback
import ads.gam.RequestSuccessCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(
    private val onFailure: RequestFailureCallback,
    private val controller: RewardedAdController,
    private val onLoaded: RequestSuccessCallback,
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        onFailure(adError)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        controller.rewardedAd = ad
        ad.fullScreenContentCallback = AdShowCallback(controller)
        val adName = controller.namer.getAdUnitName(ad)
        onLoaded(adName)
    }
}
