/*
 * STAND-IN for the Playwire SDK's interstitial (see ads.PlaceholderAd): a full-screen placeholder.
 */
package interstitial

import ads.PlaceholderAd
import ads.gam.AdController
import android.app.Activity

class InterstitialAdController(
  val activity: Activity,
  adUnitName: String,
  val listener: AdController.Listener,
) : AdController(adUnitName) {
  override fun onLoaded() = listener.onAdLoaded(this)

  override fun onShowFailed() = listener.onAdFailedToShow(this)

  /** Shows the placeholder when loaded (show), otherwise reports the failure (failure). */
  fun show(show: InterstitialShowCallback, failure: InterstitialFailureCallback) {
    if (state == LoadState.Loaded) {
      state = LoadState.Shown
      show()
    } else {
      failure()
    }
  }

  internal fun showPlaceholder() {
    listener.onAdShown(this)
    PlaceholderAd.showFullScreen(activity, onEnd = {}, onClose = { listener.onAdClosed(this) })
  }
}

class InterstitialShowCallback(private val ad: InterstitialAdController) : () -> Unit {
  override fun invoke() = ad.showPlaceholder()
}

class InterstitialFailureCallback(private val ad: InterstitialAdController) : () -> Unit {
  override fun invoke() = ad.listener.onAdFailedToShow(ad)
}
