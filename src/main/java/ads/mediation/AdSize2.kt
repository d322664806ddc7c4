/*
 * Width and height pair used for the size lists of ad units and ad unit configs.
 */
package ads.mediation

data class PWAdSize(
    val width: Int,
    val height: Int
)
