/*
 * One bidder entry for an ad unit, with optional params and sizes.
 */
package app.ads.pwramp

data class BidConfig(
    val bidder: BidderType,
    val params: BidParams?,
    val sizes: List<List<Int>?>?,
) {
    override fun toString(): String = "PWRampConfig_AdUnit_Bid(bidder=$bidder, params=$params, sizes=$sizes)"
}
