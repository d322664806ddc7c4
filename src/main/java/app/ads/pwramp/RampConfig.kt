package app.ads.pwramp

internal data class RampConfig(
    val settings: RampSettings,
    val adUnits: List<RampAdUnit>
) {
    /**
     * Prints as PWRampConfig, not as the class name.
     */
    override fun toString(): String = "PWRampConfig(settings=$settings, adUnits=$adUnits)"
}
