/*
 * Handles the same Amazon bid outcomes as AmazonBidCallback, with two differences on success. It
 * dispatches "amazonRequestSuccess" with true as the second argument rather than false. It
 * dispatches before storing the bid request and calling onBidSuccess rather than after. Failure,
 * whether from onFailure or from a null request builder, calls onBidFailure as before. Only
 * onFailure dispatches "amazonRequestFail", and a null builder dispatches nothing.
 */
package ads.amazon

import ads.bidding.AdManagerRequestWrapper
import ads.mediation.ChannelRegistry
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdUtil
import com.melrelix.playwiresdk_noncoppa.PWAdBidder_Amazon

class AmazonBidCallbackAlt(
    @JvmField val startTimeMillis: Long,
    @JvmField val bidder: PWAdBidder_Amazon,
) : DTBAdCallback {

    override fun onFailure(adError: AdError) {
        val endTime = System.currentTimeMillis()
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
            val endTime = System.currentTimeMillis()
            val durationMillis = endTime - startTimeMillis
            ChannelRegistry.dispatch(
                "amazonRequestSuccess",
                true,
                bidder.extras,
                mapOf(
                    "response" to dtbAdResponse,
                    "timestamp" to endTime,
                    "duration" to durationMillis
                )
            )
            // The bid request must be set before onBidSuccess so that call finds it.
            bidder.requestConfig.bidRequest = AdManagerRequestWrapper(googleRequestBuilder)
            bidder.requestConfig.onBidSuccess()
        } else {
            bidder.requestConfig.onBidFailure()
        }
    }
}
