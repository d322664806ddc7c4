/*
 * Per-bidder slot with configs and completion callbacks from BiddingManager, plus bidderRequest,
 * which marks a bid when non-null.
 */
package ads.bidding

import ads.mediation.AdServerConfig
import ads.mediation.AdUnit2
import ads.mediation.AdUnitConfig

class BidderSlot {
    var adUnitConfig: AdUnit2? = null
    var bidderInfo: AdUnitConfig? = null
    var bidderConfig: AdServerConfig? = null
    var onSuccess: (() -> Unit)? = null
    var onFailure: (() -> Unit)? = null

    var bidderRequest: AdManagerRequestWrapper? = null
}
