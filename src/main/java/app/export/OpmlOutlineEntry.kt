/*
 * Holds one feed and renders it as a self-closing OPML rss outline element with escaped
 * attributes, writing null attributes as empty strings.
 */
package app.export

internal data class OpmlOutlineEntry(
    val xmlUrl: String,
    val htmlUrl: String?,
    val text: String?,
    val title: String?
) {
    /**
     * The OPML element of this feed.
     */
    override fun toString() = "<outline type=\"rss\" text=\"${text.xmlEscaped()}\" title=\"${title.xmlEscaped()}\" xmlUrl=\"${xmlUrl.xmlEscaped()}\" htmlUrl=\"${htmlUrl.xmlEscaped()}\"/>"
}
