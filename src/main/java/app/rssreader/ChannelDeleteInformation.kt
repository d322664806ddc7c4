package app.rssreader

import app.duration.Days

/**
 * Same fields as ChannelByUrl without lastBackgroundRefresh and directoryId.
 */
data class ChannelDeleteInformation(
    val id: String,
    val url: String,
    val deleteReadItemsAfterDays: Days?,
    val deleteUnreadItemsAfterDays: Days?,
)
