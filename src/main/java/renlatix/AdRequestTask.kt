/*
 * Builds an ad request for one unit and passes it to the banner's loader as a LoadTask. A builder
 * prepared by bidding is reused when present, and the mediators configure it. Four optional
 * targeting maps are then merged in before the request is built.
 */
package renlatix

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import ads.bidding.BiddingManager
import ads.mediation.AdUnit
import ads.mediation.SdkSettings
import java.lang.ref.WeakReference

class AdRequestTask(
    private val bidding: BiddingManager,
    private val ad: AdManagerBanner,
    private val adUnit: AdUnit,
    private val adRef: WeakReference<AdManagerBanner?>
) : () -> Unit {

    override fun invoke() {
        val builder = bidding.requestWrapper?.builder ?: AdManagerAdRequest.Builder()
        ad.mediatorsProvider.configureRequest(builder)

        // Later sources override keys set by earlier ones
        val targeting = HashMap<String, String>()
        adUnit.customTargeting?.let { targeting.putAll(it) }
        ad.targetParams?.let { targeting.putAll(it) }
        SdkSettings.targeting.targetingParams?.let { targeting.putAll(it) }
        ad.targeting.targetingParams?.let { targeting.putAll(it) }

        for ((key, value) in targeting) {
            builder.addCustomTargeting(key, value)
        }

        val request = builder.build()
        // The weak reference is read only here, so the LoadTask may get null and then load
        // nothing.
        ad.loader.execute(LoadTask(adRef.get(), adUnit, request))
    }
}
