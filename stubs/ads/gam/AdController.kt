/*
 * STAND-IN for the Playwire SDK's full-screen ad controller (see ads.PlaceholderAd): loads a
 * placeholder at once and reports the callbacks.
 */
package ads.gam

import ads.PlaceholderAd
import rewardedads.RewardedAdUnit

abstract class AdController(val adUnitName: String) {
  enum class LoadState { None, Loading, Loaded, Failed, Shown }

  var state: LoadState = LoadState.None
  val loadState: LoadState get() = state

  /** Loads the placeholder; the load is reported on the main thread. */
  fun load() {
    state = LoadState.Loading
    PlaceholderAd.mainHandler.post {
      if (state == LoadState.Loading) {
        state = LoadState.Loaded
        onLoaded()
      }
    }
  }

  /** Runs action when check allows it, otherwise reports a failed show. */
  fun showAd(check: () -> Boolean, action: () -> Unit) {
    if (check()) {
      state = LoadState.Shown
      action()
    } else {
      onShowFailed()
    }
  }

  protected abstract fun onLoaded()

  protected abstract fun onShowFailed()

  interface Listener {
    fun onAdLoaded(controller: AdController)
    fun onAdShown(controller: AdController)
    fun onUserEarnedReward(controller: RewardedAdUnit?, type: String?, amount: Int)
    fun onAdDismissed(controller: AdController)
    fun onAdFailedToLoad(controller: AdController)
    fun onAdFailedToShow(controller: AdController)
    fun onAdClosed(controller: AdController)
  }

  interface AdListener2 {
    fun onAdFailedToLoad(ad: AdController)
    fun onAdImpression(ad: AdController)
    fun onAdOpened(ad: AdController)
    fun onAdClosed(ad: AdController)
    fun onRewarded(controller: RewardedAdUnit?, type: String?, amount: Int)
    fun onAdFailedToShow(ad: AdController)
    fun onAdLoaded(ad: AdController)
  }
}
