package app.ads.pwramp

/**
 * The kind of a Ramp ad unit; value is its "unit" string. The names match mediation.AdFormat,
 * which ConfigResponseRequester looks up by name.
 */
enum class AdUnitType(val value: String) {
    Banner("banner"),
    Interstitial("interstitial"),
    Rewarded("rewarded"),
}
