/*
 * Loads an Amazon bid for one ad unit, using settings from the bidder's config. First it sets up
 * AdRegistration with the account key and the test and logging flags. It then sends a DTBAdRequest
 * whose callback gets the start time and this bidder. register must store a context first, or load
 * does nothing.
 */
package com.melrelix.playwiresdk_noncoppa

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import ads.amazon.AmazonBidCallback
import ads.amazon.AmazonBidCallbackAlt
import ads.bidding.Bidder
import ads.mediation.AdsManager
import ads.mediation.BidderNetwork

/**
 * Amazon
 */
class PWAdBidder_Amazon: Bidder() {

    override fun load() {
        // If register has not run, context is null and load returns without sending a request.
        val context = context ?: return
        // Without an account key, nothing is registered or requested.
        config.adServer.account?.let { appKey ->
            AdRegistration.getInstance(appKey, context.applicationContext).apply {
                AdRegistration.useGeoLocation(config.adServer.sandbox ?: false)
                (config.adServer.isTest ?: false).let { isTest ->
                    AdRegistration.enableTesting(isTest)
                    AdRegistration.enableLogging(isTest)
                }
            }
            // This depends on enum declaration order. Ordinal 0 sends a sized request and ordinal
            // 3 sends an interstitial request. Any other type sends no request and no callback.
            when(config.adFormat.type.ordinal) {
                // request with the ad unit's own sizes
                0 -> DTBAdRequest().apply {
                    // Each configured size becomes a DTBAdSize with the same slotId, so [320x50,
                    // 300x250] gives two sizes. If sizes is null, no sizes are set, but the
                    // request is still sent.
                    config.adUnit.slotId.let { slotId ->
                        config.adUnit.sizes?.let { sizes ->
                            setSizes(
                                *sizes.map { DTBAdSize(it.width, it.height, slotId) }.toTypedArray()
                            )
                        }
                    }

                    // The time is taken just before loadAd, so the callback can measure from the
                    // moment the request started.
                    val timeInMillis = System.currentTimeMillis()
                    loadAd(AmazonBidCallback(timeInMillis, this@PWAdBidder_Amazon))
                }
                // interstitial request
                3 -> DTBAdRequest().apply {
                    // The interstitial request uses only slotId and ignores any configured sizes.
                    setSizes(
                        DTBAdSize.DTBInterstitialAdSize(config.adUnit.slotId)
                    )
                    val timeInMillis = System.currentTimeMillis()
                    loadAd(AmazonBidCallbackAlt(timeInMillis, this@PWAdBidder_Amazon))
                }
                else -> {}
            }
        }
    }

    companion object {
        internal var context: Context? = null

        fun register(context: Context) {
            AdsManager.adapterClasses[BidderNetwork.Amazon] = PWAdBidder_Amazon::class
            // Storing the application context keeps this static field from holding an Activity.
            this.context = context.applicationContext
        }
    }
}
