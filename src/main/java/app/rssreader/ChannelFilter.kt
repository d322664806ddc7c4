/*
 * Value holder for a channel's id, title, feed url, link and optional image; equality compares all
 * five fields.
 */
package app.rssreader

data class ChannelFilter(
    val id: String,
    val channelTitle: String,
    val url: String,
    val link: String,
    val image: String?
) {
}
