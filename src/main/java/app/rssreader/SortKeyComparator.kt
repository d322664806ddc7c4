/*
 * Orders SortedDrawerItem values ascending by comparing their sortKey() results with
 * compareValues.
 */
package app.rssreader

import app.channels.items.SortedDrawerItem

class SortKeyComparator<T> : Comparator<SortedDrawerItem> {
    override fun compare(o1: SortedDrawerItem, o2: SortedDrawerItem): Int {
        return compareValues(o1.sortKey(), o2.sortKey())
    }
}
