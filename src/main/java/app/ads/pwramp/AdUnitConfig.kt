/*
 * Groups one ad unit's alias, type, code, nullable size lists, optional refresh setting and
 * possibly null bid entries.
 */
package app.ads.pwramp

data class AdUnitConfig(
    val alias: String,
    val unit: AdUnitType,
    val code: String,
    val sizes: List<List<Int>?>,
    val refresh: AdRefreshConfig?,
    val bids: List<BidConfig?>,
) {
    override fun toString(): String =
        "PWRampConfig_AdUnit(alias=$alias, unit=$unit, code=$code, sizes=$sizes, refresh=$refresh, bids=$bids)"
}
