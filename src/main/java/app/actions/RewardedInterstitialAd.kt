package app.actions

import ads.gam.AdController
import rewardedads.RewardedAdUnit
import rewardedads.RewardedLoadedCheck
import rewardedads.RewardedShowAction
import threading.mainThread
import timber.log.Timber
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.LoadingDialog

class RewardedInterstitialAd(
    activity: BaseActivity,
    adKey: String,
) : RewardedAdController {
    /**
     * Non-null only while a show request waits for the ad to load.
     */
    var dialog: LoadingDialog? = null

    /**
     * Volatile so listener callbacks read the latest value written by show or destroy.
     */
    @Volatile
    var onRewarded: (() -> Unit)? = null

    @Volatile
    var onFailure: ((AdFailureReason) -> Unit)? = null

    var activity: BaseActivity? = activity

    var ad: RewardedAdUnit? = null

    init {
        // Must be constructed on the main thread. Loading starts here, so a later show may already
        // find the ad loaded.
        mainThread()

        // Create a safe reference to the activity
        val safeActivity = this.activity!!

        // Create an adListener to handle ad events
        val adListener = RewardedAdListener(this)

        // Create a new RewardedAdUnit instance and start loading it
        val ad = RewardedAdUnit(safeActivity, adKey, adListener).apply { load() }

        // Assign the ad to the member variable
        this.ad = ad
    }

    /**
     * Shows the rewarded ad if it is loaded, otherwise shows a loading dialog and loads the ad.
     *
     * @param onRewarded The callback to be invoked when the user earns a reward
     * @param onFailure The callback to be invoked when the ad fails to show
     */
    override fun show(
        onRewarded: () -> Unit,
        onFailure: (AdFailureReason) -> Unit,
    ) {
        mainThread()

        val ad = this.ad
        val activity = this.activity

        // The activity is checked before the ad. After destroy both are null, so show always
        // reports ACTIVITY_NULL.
        when {
            // Handle the case where the activity is null
            activity == null -> {
                with(this) { log("Activity is null") }
                    .also { onFailure.invoke(AdFailureReason.ACTIVITY_NULL) }
            }
            // Handle the case where the ad is null
            ad == null -> {
                with(this) { log("Rewarded interstitial ad is null") }
                    .also { onFailure.invoke(AdFailureReason.INTERNAL_ERROR) }
            }
            // Show the ad if it is loaded
            ad.loadState == AdController.LoadState.Loaded -> {
                with(this) { log("Showing rewarded interstitial ad") }
                    // Dismiss the loading dialog
                    .also { dialog?.dismiss() }
                    // RewardedAdListener reports the reward and show failures through these, so
                    // they are stored here as well (else an ad loaded before show never rewards).
                    .also { this.onRewarded = onRewarded }
                    .also { this.onFailure = onFailure }
                    // Show the ad to the user
                    .also { ad.showAd(RewardedLoadedCheck(ad), RewardedShowAction(ad)) }
            }
            // Show a loading dialog
            else -> {
                // The ad is not loaded yet: callbacks are stored and a new load starts.
                // RewardedAdListener.onAdLoaded then calls show again. A second call before that
                // overwrites the earlier callbacks.
                with(this) { log("Rewarded interstitial ad is null hence showing dialog") }
                    // Set the onRewarded callback
                    .also { this.onRewarded = onRewarded }
                    .also { this.onFailure = onFailure }
                    // Show a loading dialog
                    .also { dialog?.dismiss() }
                    .also { dialog = LoadingDialog.create(activity) }
                    // Load the ad
                    .also { ad.load() }
            }
        }
    }

    /** Destroys the rewarded interstitial ad. */
    override fun destroy() {
        // Pending callbacks are dropped without being invoked, so a waiting caller hears nothing.
        with(this) { log("Destroying") }
            .also { mainThread() }
            // Clear the ad reference
            .also { ad = null }
            // Clear the activity reference
            .also { activity = null }

            // Dismiss the loading dialog
            .also { dialog?.dismiss() }
            // Clear the dialog reference
            .also { dialog = null }
            // Clear the onRewarded callback
            .also { onRewarded = null }
            // Clear the failure callback reference
            .also { onFailure = null }
    }

    companion object {
        /**
         * Logs a message with the rewarded interstitial ad tag.
         *
         * @param message The message to log
         */
        @JvmStatic
        fun log(message: String) {
            Timber
                .tag("PWRewardedInterstitialAd")
                .d(message)
        }
    }
}
