package app.export

/**
 * text and title may both be null; entries may be empty.
 */
internal data class OpmlOutline(
    val text: String?,
    val title: String?,
    val entries: List<OpmlOutlineEntry>
) {
    /**
     * The OPML lines of this outline: an untitled outline is just its entries, a titled one wraps
     * them in an outline element of its own.
     */
    override fun toString(): String = if (text == null && title == null) {
        entries.joinToString(separator = "\n") { "    $it" }
    } else {
        (listOf("    <outline text=\"${text.xmlEscaped()}\" title=\"${title.xmlEscaped()}\">") +
            entries.map { "      $it" } +
            "    </outline>").joinToString(separator = "\n")
    }
}

internal fun String?.xmlEscaped() = orEmpty()
    .replace("&", "&amp;")
    .replace("\"", "&quot;")
    .replace("<", "&lt;")
    .replace(">", "&gt;")
