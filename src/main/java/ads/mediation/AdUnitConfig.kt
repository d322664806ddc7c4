/*
 * Pairs an id and optional sizes with a server config name held as a plain string.
 */
package ads.mediation

import java.util.Arrays

data class PWAdUnitConfig(
    val serverConfig: String,
    val id: String,
    val adSizes: Array<PWAdSize>?
) {
    /**
     * Arrays.toString is used so adSizes prints its elements.
     */
    override fun toString(): String =
        "PWAdUnitConfig(serverConfig=" + serverConfig + "" + id + ", adSizes=" + Arrays.toString(adSizes) + ")"
}
