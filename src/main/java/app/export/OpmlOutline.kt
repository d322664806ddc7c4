package app.export

/**
 * text and title may both be null; entries may be empty.
 */
internal data class OpmlOutline(
    val text: String?,
    val title: String?,
    val entries: List<OpmlOutlineEntry>
)
