/*
 * STAND-IN for the Playwire SDK's banner base type (see ads.PlaceholderAd).
 */
package bannerads

import android.content.Context
import android.widget.LinearLayout

abstract class Ad(context: Context) : LinearLayout(context) {
  enum class LoadStatus { None, Prepared, Loading, Loaded, Failed, Destroyed }

  interface AdListenerSpi {
    fun onAdLoaded(ad: Ad)
    fun onAdOpened(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onAdClosed(ad: Ad)
    fun onAdFailedToLoad(ad: Ad)
    fun onAdImpression(ad: Ad)
  }
}
