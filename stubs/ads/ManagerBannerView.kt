/*
 * STAND-IN for the Playwire SDK's Google Ad Manager banner (see ads.PlaceholderAd): its ad is a
 * placeholder box; load reports onAdLoaded and onAdImpression, a click onAdClicked.
 */
package ads

import android.content.Context
import android.view.View
import bannerads.Ad

class ManagerBannerView(
  context: Context,
  val adUnitName: String,
  val listener: Ad.AdListenerSpi,
) : Ad(context) {
  var loadStatus: LoadStatus = LoadStatus.Prepared

  /** Event parameters reported with this banner's events. */
  var params: MutableMap<String, Any>? = mutableMapOf("adUnitName" to adUnitName)

  var targeting: Map<String, String>? = null

  var innerAdView: View? = null

  /** The banner's ad view: a 50dp placeholder box (90dp for the tablet slot). */
  fun createAdView(context: Context): View? = PlaceholderAd.createView(context, if (adUnitName.contains("728x90")) 90 else 50).apply {
    setOnClickListener { listener.onAdClicked(this@ManagerBannerView) }
  }

  fun load() {
    PlaceholderAd.mainHandler.post {
      if (loadStatus == LoadStatus.Loading) {
        loadStatus = LoadStatus.Loaded
        listener.onAdLoaded(this)
        listener.onAdImpression(this)
      }
    }
  }

  fun destroyAdView() {
    innerAdView = null
  }
}
