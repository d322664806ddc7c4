/*
 * Holds the settings read from the config: app id, store URL, privacy and geo flags, timeout, and
 * the optional bidder blocks that decide which servers ConfigResponseRequester builds.
 */
package app.ads.pwramp

data class RampSettings(
    val publisherId: Int,
    val gamAppId: String,
    val storeUrl: String,
    val coppa: Boolean?,
    val geo: Boolean?,
    val timeout: Int?,
    val amazon: BidderConfig?,
    val prebid: BidderConfig?
) {
    override fun toString(): String =
        "PWRampConfig_Settings(publisherId=$publisherId, gamAppId=$gamAppId, storeUrl=$storeUrl, coppa=$coppa" +
            ", geo=$geo, timeout=$timeout, amazon=$amazon, prebid=$prebid)"
}
