package items

import app.rssreader.BlockedWord

/** One blocked word; a click on its row removes it. */
data class BlockedWordItem(val blockedWord: BlockedWord) : BlockedWordsItem
