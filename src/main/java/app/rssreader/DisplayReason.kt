/*
 * Holds a message together with the throwables behind it.
 */
package app.rssreader

data class DisplayReason internal constructor(
    val message: String,
    val throwables: List<Throwable>
)
