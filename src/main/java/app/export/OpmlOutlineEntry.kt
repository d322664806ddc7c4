package app.export

/**
 * Only xmlUrl is required; the other three fields may be null.
 */
internal data class OpmlOutlineEntry(
    val xmlUrl: String,
    val htmlUrl: String?,
    val text: String?,
    val title: String?
)
