/*
 * Holds an optional background refresh interval; null means none is set.
 */
package app.rssreader

import kotlin.time.Duration

data class BackgroundRefreshIntervals(
    val backgroundRefreshInterval: Duration?,
)
