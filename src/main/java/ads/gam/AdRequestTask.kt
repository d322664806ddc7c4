/*
 * Loads one Ad Manager ad when invoked as a function: it builds the request, loads it into the
 * controller, then reports the result. On either outcome it sets the controller's state,
 * dispatches a timed event through ChannelRegistry, notifies the controller's listener, and
 * finally calls onFailure.
 */
package ads.gam

import ads.bidding.BiddingManager
import ads.mediation.AdUnit2
import ads.mediation.AdsManager
import ads.mediation.ChannelRegistry
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.util.HashMap

/**
 * Builds the GAM request (from the bid's builder or a fresh one) with the merged
 * custom targeting and loads it into [ad]. [onFailure] receives the load error,
 * or null when the load succeeded.
 */
internal class AdRequestTask(
    val requestConfig: BiddingManager,
    private val ad: AdController,
    val loaderParams: AdUnit2,
    private val onFailure: ((LoadAdError?) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        val bidRequest = requestConfig.bidRequest
        // The bid request's builder is reused when present, otherwise a fresh one; the customizer
        // runs first, so the targeting below is added after its changes.
        val request = (bidRequest?.builder ?: AdManagerAdRequest.Builder()).apply {
            ad.customizer.customize(this)
            // Later putAll calls overwrite earlier keys, so ad.targeting wins over SDK helper
            // values, which win over extra targeting and then unit custom targets; e.g. a key set
            // to top by the unit and bottom by ad.targeting ends as bottom.
            val targeting = HashMap<String, String>()
            loaderParams.customTargets?.let { targeting.putAll(it) }
            ad.extraTargeting?.let { targeting.putAll(it) }
            AdsManager.sdkHelper.values?.let { targeting.putAll(it) }
            ad.targeting.values?.let { targeting.putAll(it) }
            for ((key, value) in targeting) {
                addCustomTargeting(key, value)
            }
        }.build()

        ad.load(
            loaderParams.gadUnitId, request,
            { response ->
                ad.state = AdController.LoadState.Loaded

                val evt2 = HashMap(ad.params)
                evt2["requestTimestamp"] = ad.requestTimestamp

                val now = System.currentTimeMillis()
                // Duration is time since the request, e.g. requested at 1000 ms and loaded at 1350
                // ms gives 350.
                ChannelRegistry.dispatch(
                    "gamRequestSuccess", false, evt2, mapOf(
                        "response" to response,
                        "timestamp" to now,
                        "duration" to now - ad.requestTimestamp
                    )
                )

                ad.listener?.onLoaded(ad)

                // Null here signals success, and comes only after state, event and listener are
                // done.
                onFailure?.invoke(null)
            },
            { loadError ->
                ad.state = AdController.LoadState.Failed

                val evt2 = HashMap(ad.params)
                evt2["requestTimestamp"] = ad.requestTimestamp

                val now = System.currentTimeMillis()
                ChannelRegistry.dispatch(
                    "gamRequestFail", true, evt2, mapOf(
                        "error" to loadError,
                        "timestamp" to now,
                        "duration" to now - ad.requestTimestamp
                    )
                )

                ad.listener?.onFailed(ad)

                onFailure?.invoke(loadError)
            }
        )
    }
}
