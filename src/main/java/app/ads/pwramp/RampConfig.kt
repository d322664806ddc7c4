/*
 * Holds the parsed config: shared settings plus the ad units, where any null entry makes
 * ConfigResponseRequester reject the whole config.
 */
package app.ads.pwramp

data class RampConfig(
    val settings: RampSettings,
    val adUnits: List<AdUnitConfig?>
) {
    override fun toString(): String = "PWRampConfig(settings=$settings, adUnits=$adUnits)"
}
