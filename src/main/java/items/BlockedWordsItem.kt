package items

/** A row of the blocked-words list. */
sealed interface BlockedWordsItem
