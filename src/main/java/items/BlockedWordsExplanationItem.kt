package items

/** The first row of the blocked-words list: what blocking a word does. */
data object BlockedWordsExplanationItem : BlockedWordsItem
