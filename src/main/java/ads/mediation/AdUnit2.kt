/*
 * Describes one ad unit, which configLookup.getAdUnitConfig finds by matching name. Because it is
 * a data class with Array properties, equals and hashCode compare adUnitConfigs and gadSizes by
 * reference, not by contents.
 */
package ads.mediation

import java.util.Arrays

data class PWAdUnit(
    val name: String,
    val adUnitConfigs: Array<PWAdUnitConfig>?,
    val strategy: PWStrategy?,
    val mode: PWAdUnitMode,
    val autorefreshTime: Double?,
    val refresh: PWBannerRefresh?,
    val gadUnitId: String,
    val gadSizes: Array<PWAdSize>?,
    val customTargets: Map<String, String>?
) {
    /**
     * Arrays.toString prints the array elements; the default data class toString would print only
     * array identities.
     */
    override fun toString(): String =
        "PWAdUnit(name=" + name + ", adUnitConfigs=" + Arrays.toString(adUnitConfigs) + ", strategy=" + strategy +
            ", mode=" + mode + ", autorefreshTime=" + autorefreshTime + ", refresh=" + refresh + "" + gadUnitId +
            ", gadSizes=" + Arrays.toString(gadSizes) + ", customTargets=" + customTargets + ")"
}
