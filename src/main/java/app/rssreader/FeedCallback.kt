/*
 * Callback contract: onUpdate delivers a FeedUpdate, while onFailure receives an EnumEntries set.
 */
package app.rssreader

import kotlin.enums.EnumEntries

interface FeedCallback {
    fun onUpdate(update: FeedUpdate)
    fun onFailure(entries: EnumEntries<*>)
}
