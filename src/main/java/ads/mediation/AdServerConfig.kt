/*
 * Describes one ad server entry, which PWAdsManager.configLookup finds by its name; every field
 * except name and serverType is nullable.
 */
package ads.mediation

data class PWAdServerConfig(
    val name: String,
    val serverType: PWServerType,
    val host: String?,
    val account: String?,
    val flag: Boolean?,
    val isTest: Boolean?,
    val timeout: Int?
) {
    /**
     * The hand-written toString prints the fields in order, so log output stays the same if
     * properties are reordered.
     */
    override fun toString(): String =
        "PWAdServerConfig(name=" + name + ", serverType=" + serverType + ", host=" + host + ", account=" + account +
            "" + flag + ", isTest=" + isTest + ", timeout=" + timeout + ")"
}
