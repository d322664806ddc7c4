/*
 * Holds optional refresh values that PWAdUnit.refresh carries.
 */
package ads.mediation

data class PWBannerRefresh(
    val autoTime: Int?,
    val manualTime: Int?,
    val manualCount: Int?
)
