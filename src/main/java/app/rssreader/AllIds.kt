/*
 * Pairs a string id with an optional read instant.
 */
package app.rssreader

import kotlinx.datetime.Instant

data class AllIds(
    val id: String,
    val read: Instant?,
)
