package app.ads.pwramp

/**
 * The bidder of a Ramp ad unit's bid; value is its "bidder" string.
 */
enum class BidderType(val value: String) {
    Amazon("amazon"),
    Prebid("prebid"),
}
