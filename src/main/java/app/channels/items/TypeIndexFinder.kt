/*
 * Matches the first filter of the given type, but only when the current filter is also of that
 * type; otherwise returns null.
 */
package app.channels.items

import app.filter.FilterType
import app.filter.RssReaderFilter

class TypeIndexFinder(val type: FilterType) : IndexFinder {
    override fun findIndex(list: ArrayList<RssReaderFilter>, current: RssReaderFilter): Int? =
        list.indexOfFirst { filter ->
            current.ofType == type && filter.ofType == type
        }.takeIf { it >= 0 }
}
