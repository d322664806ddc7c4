/*
 * Value holder for a channel title together with an optional directory id and name.
 */
package app.rssreader

data class TitlesForFilter(
    val channelTitle: String,
    val directoryId: String?,
    val directoryName: String?
) {
}
