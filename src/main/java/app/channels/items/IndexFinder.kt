/*
 * Strategy for locating a matching filter's index in a list, returning null when none is found.
 */
package app.channels.items

import app.filter.RssReaderFilter

sealed interface IndexFinder {
    fun findIndex(
        list: ArrayList<RssReaderFilter>,
        current: RssReaderFilter,
    ): Int?
}
