/*
 * Holds an ad unit's refresh type and rate, both possibly null.
 */
package app.ads.pwramp

data class AdRefreshConfig(
    val type: AdType?,
    val rate: Int?,
) {
    override fun toString(): String = "PWRampConfigAdUnitRefresh(type=$type, rate=$rate)"
}
