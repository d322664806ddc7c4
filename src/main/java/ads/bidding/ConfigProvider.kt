/*
 * Resolves ad units, bidder server configs and Bidder instances for BiddingManager; a null result
 * skips that entry.
 */
package ads.bidding

import ads.mediation.AdServerConfig
import ads.mediation.AdServerType
import ads.mediation.AdUnit2

interface ConfigProvider {
    fun getAdUnitConfig(s: String): AdUnit2?
    fun createBidder(s: AdServerType): Bidder?
    fun getBidderConfig(serverConfig: String): AdServerConfig?
}
