package app.actions

import ads.gam.AdController
import rewardedads.RewardedAdUnit

/**
 * A listener for handling rewarded ad events.
 *
 * This class implements the [AdController.AdListener2] interface and forwards
 * load failures, show failures, rewards and loads to [RewardedInterstitialAd].
 */
internal class RewardedAdListener(
    val rewardedAd: RewardedInterstitialAd,
) : AdController.AdListener2 {
    /**
     * Both failure paths reset the pending request. Clearing onRewarded means a later onAdLoaded
     * will not auto-show, and onFailure is nulled after it runs so it fires once per request.
     */
    override fun onAdFailedToLoad(ad: AdController) {
        with(RewardedInterstitialAd) { log("Ad failed to load") }
            // Dismiss the loading dialog
            .also { rewardedAd.dialog?.dismiss() }
            // Clear the dialog reference
            .also { rewardedAd.dialog = null }
            // Clear the onRewarded callback reference
            .also { rewardedAd.onRewarded = null }
            // Invoke failure callback with the OTHER reason
            .also { rewardedAd.onFailure?.invoke(AdFailureReason.OTHER) }
            // Clear the failure callback reference
            .also { rewardedAd.onFailure = null }
    }

    override fun onAdImpression(ad: AdController) = Unit

    override fun onAdOpened(ad: AdController) = Unit

    override fun onAdClosed(ad: AdController) = Unit

    override fun onRewarded(
        controller: RewardedAdUnit?,
        type: String?,
        amount: Int,
    ) {
        with(RewardedInterstitialAd) { log("Rewarded $type -> $amount") }
            // Invoke the onRewarded callback
            .also { rewardedAd.onRewarded?.invoke() }
    }

    /**
     * Same reset as a load failure: dialog dismissed, callbacks cleared, OTHER reported once.
     */
    override fun onAdFailedToShow(
        ad: AdController,
    ) {
        with(RewardedInterstitialAd) { log("Ad failed to show full screen content") }
            // Dismiss the loading dialog
            .also { rewardedAd.dialog?.dismiss() }
            // Clear the dialog reference
            .also { rewardedAd.dialog = null }
            // Clear the onRewarded callback reference
            .also { rewardedAd.onRewarded = null }
            // Invoke failure callback with the OTHER reason
            .also { rewardedAd.onFailure?.invoke(AdFailureReason.OTHER) }
            // Clear the failure callback reference
            .also { rewardedAd.onFailure = null }
    }

    override fun onAdLoaded(ad: AdController) {
        with(RewardedInterstitialAd) { log("Ad loaded") }

        // A non-null onRewarded means show() was called before the ad had loaded, so it is
        // re-entered now. A missing onFailure becomes a no-op.
        val onRewarded = rewardedAd.onRewarded
        // Show the ad now that it has loaded, if it was requested while loading
        if (onRewarded != null) rewardedAd.show(onRewarded, rewardedAd.onFailure ?: {})
    }
}
