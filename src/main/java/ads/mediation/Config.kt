/*
 * Root of the loaded configuration, read by PWAdsManager and PWAppInitializer.
 */
package ads.mediation

import java.util.Arrays

data class PWConfig(
    val serverConfigs: Array<PWAdServerConfig>?,
    val adUnits: Array<PWAdUnit>,
    val app: PWAppConfig,
    val omConfig: PWOMConfig?
) {
    /**
     * Arrays.toString prints the array contents; equality still compares the arrays by reference.
     */
    override fun toString(): String =
        "PWConfig(serverConfigs=" + Arrays.toString(serverConfigs) + ", adUnits=" + Arrays.toString(adUnits) +
            ", app=" + app + "" + omConfig + ")"
}
