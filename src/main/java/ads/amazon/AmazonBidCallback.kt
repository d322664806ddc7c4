/*
 * Reports the result of an Amazon bid request to ChannelRegistry and to the bidder's request
 * config. On failure it dispatches "amazonRequestFail" with the error message, end time and
 * elapsed milliseconds, then calls onBidFailure. On success it turns the response into an ad
 * manager request builder. It stores the wrapped builder as the bid request, calls onBidSuccess,
 * then dispatches "amazonRequestSuccess". A null builder is treated as a failure and dispatches
 * nothing.
 */
package ads.amazon

import ads.bidding.AdManagerRequestWrapper
import ads.mediation.ChannelRegistry
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdUtil
import com.melrelix.playwiresdk_noncoppa.PWAdBidder_Amazon

class AmazonBidCallback(
    @JvmField val startTimeMillis: Long,
    @JvmField val bidder: PWAdBidder_Amazon,
) : DTBAdCallback {

    override fun onFailure(adError: AdError) {
        val endTime = System.currentTimeMillis()
        // Elapsed time since the request started, for example a start of 1000 and an end of 1450
        // gives 450.
        val durationMillis = endTime - startTimeMillis
        ChannelRegistry.dispatch(
            "amazonRequestFail",
            true,
            bidder.extras,
            mapOf(
                "error" to adError.message,
                "timestamp" to endTime,
                "duration" to durationMillis
            )
        )
        bidder.requestConfig.onBidFailure()
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        val googleRequestBuilder = DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(dtbAdResponse)
        if (googleRequestBuilder != null) {
            // The request is stored before onBidSuccess so it is already in place when that call
            // runs.
            bidder.requestConfig.bidRequest = AdManagerRequestWrapper(googleRequestBuilder)
            bidder.requestConfig.onBidSuccess()
            val endTime = System.currentTimeMillis()
            val durationMillis = endTime - startTimeMillis
            ChannelRegistry.dispatch(
                "amazonRequestSuccess",
                false,
                bidder.extras,
                mapOf(
                    "response" to dtbAdResponse,
                    "timestamp" to endTime,
                    "duration" to durationMillis
                )
            )
        } else {
            bidder.requestConfig.onBidFailure()
        }
    }
}
