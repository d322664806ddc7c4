/*
 * Orders drawer items by sort key, and compareValues treats a null key as smaller than any
 * non-null one.
 */
package app.rssreader

import app.channels.items.SortedDrawerItem
import java.util.Comparator

class ValueComparator<T> : Comparator<SortedDrawerItem>{
    override fun compare(firstValue: SortedDrawerItem, secondValue: SortedDrawerItem): Int{

        return compareValues(firstValue.sortKey(),secondValue.sortKey())

    }
}
