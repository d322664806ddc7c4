package app.ads.pwramp

/**
 * How a Ramp ad unit refreshes; value is the "type" string of its "refresh" block.
 */
enum class AdType(val value: String) {
    Auto("auto"),
    Manual("manual"),
    Hybrid("hybrid"),
}
