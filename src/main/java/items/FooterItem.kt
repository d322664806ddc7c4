package items

/** The last row of the languages list. */
object FooterItem
