/*
 * Holds an unread count for a titled source, together with its url, identifier, channel ids as one
 * string and an optional directory id.
 */
package app.rssreader

data class UnreadItems(val numberOfUnread: Long, val title: String, val url: String, val identifier: String, val channelIds: String, val directoryId: String?) {
}
