/*
 * STAND-IN for the Playwire SDK's rewarded ad (see ads.PlaceholderAd): a full-screen placeholder that
 * grants its reward when it is shown to the end.
 */
package rewardedads

import ads.PlaceholderAd
import ads.gam.AdController
import android.app.Activity

class RewardedAdUnit(
  val activity: Activity,
  adUnitName: String,
  val listener: AdController.AdListener2,
) : AdController(adUnitName) {
  override fun onLoaded() = listener.onAdLoaded(this)

  override fun onShowFailed() = listener.onAdFailedToShow(this)

  internal fun showPlaceholder() {
    listener.onAdOpened(this)
    listener.onAdImpression(this)
    PlaceholderAd.showFullScreen(
      activity,
      onEnd = { listener.onRewarded(this, "reward", 1) },
      onClose = { listener.onAdClosed(this) },
    )
  }
}

class RewardedLoadedCheck(private val ad: RewardedAdUnit) : () -> Boolean {
  override fun invoke() = ad.loadState == AdController.LoadState.Loaded
}

class RewardedShowAction(private val ad: RewardedAdUnit) : () -> Unit {
  override fun invoke() = ad.showPlaceholder()
}
