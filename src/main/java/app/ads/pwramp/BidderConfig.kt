/*
 * Records whether a bidder is enabled, plus its optional id.
 */
package app.ads.pwramp

data class BidderConfig(
    val enabled: Boolean,
    val id: String?
) {
    override fun toString(): String = "PWRampConfig_Bidder(enabled=$enabled, id=$id)"
}
