package app.actions

import ads.mediation.ChannelRegistry
import ads.mediation.ListenerToken
import androidx.lifecycle.LifecycleObserver
import app.rssreader.ui.BaseActivity
import bannerads.Ad

/**
 * The ads teardown of [PlaywireAds.initialize], run when its AdsDisposable is disposed.
 */
class LifecycleCallback(
  private val activity: BaseActivity,
  private val lifecycleObserver: LifecycleObserver,
  private val ads: PlaywireAds,
  private val token: ListenerToken,
  private val kind: Int,
) : Runnable {
  override fun run() {
    // The lifecycle observer is removed first, so this teardown is not started again from the
    // lifecycle.
    activity.lifecycle.removeObserver(lifecycleObserver)
    ads.destroyed.set(true)
    ads.disposables.dispose()
    ads.activity = null
    token.unregister()
    val banner = ads.adsSettings
    if (banner != null) {
      // A banner already marked Destroyed is not torn down again; an adDestroyError event is sent
      // instead. Otherwise its view is removed only when the state is not None, and it is then
      // marked Destroyed so a repeat call reports the error.
      if (banner.loadStatus == Ad.LoadStatus.Destroyed) {
        ChannelRegistry.dispatch("adDestroyError", true, banner.params, mapOf("error" to "ad already destroyed"))
      } else {
        if (banner.loadStatus != Ad.LoadStatus.None) {
          banner.removeView(banner.innerAdView)
        }
        banner.destroyAdView()
        banner.loadStatus = Ad.LoadStatus.Destroyed
      }
    }
    // These references are cleared whether or not a banner or dialog existed.
    ads.adsSettings = null
    ads.interstitial = null
    ads.loadingDialog?.dismiss()
    ads.loadingDialog = null
    PlaywireAds.logMessage("Destroying")
  }
}
