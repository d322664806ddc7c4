/*
 * Holds the single ad unit id used as a bid's parameters.
 */
package app.ads.pwramp

data class BidParams(
    val adUnitId: String,
) {
    override fun toString(): String = "PWRampConfig_AdUnit_Bid_Params(adUnitId=$adUnitId)"
}
