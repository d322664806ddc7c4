/*
 * Holds app-level settings. PWAppInitializer checks gamAppId against the manifest, and a
 * childProtection value of true turns on child-directed request handling.
 */
package ads.mediation

data class PWAppConfig(
    val gamAppId: String?,
    val storeUrl: String?,
    val childProtection: Boolean?
)
