/*
 * Relays the Ads SDK's full-screen show events to the controller's listener, if one is set; only
 * impressions also dispatch a ChannelRegistry event.
 */
package ads.gam

import ads.mediation.ChannelRegistry
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.HashMap

/**
 * Forwards the full-screen lifecycle of an [AdController] to its optional
 * [AdController.Listener] and reports impressions.
 */
internal class AdShowCallback(val ad: AdController) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        ad.listener?.onDismissed(ad)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        ad.listener?.onShowFailed(ad)
    }

    override fun onAdImpression() {
        // The copy lets requestTimestamp be added without changing ad.params.
        val params = HashMap(ad.params)
        params["requestTimestamp"] = ad.requestTimestamp
        ChannelRegistry.dispatch(
            "gamImpression", false, params, mapOf(
                "timestamp" to System.currentTimeMillis()
            )
        )
        ad.listener?.onImpression(ad)
    }

    override fun onAdShowedFullScreenContent() {
        // Marks the controller before the listener runs, so onShown already sees it as shown.
        ad.markShown()
        ad.listener?.onShown(ad)
    }
}
