package app.rssreader

/**
 * read is nullable, so an id may carry no read value.
 */
data class AllIds(
    val id: String,
    val read: tl.f_2?,
)
