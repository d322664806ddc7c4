package items

/** The first row of the languages list. */
object HeaderItem
