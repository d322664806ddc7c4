/*
 * Holds partner name, partner version and an optional API code for PWConfig.omConfig.
 */
package ads.mediation

data class PWOMConfig(
    val partnerName: String,
    val partnerVersion: String,
    val apiCode: Int?
)
