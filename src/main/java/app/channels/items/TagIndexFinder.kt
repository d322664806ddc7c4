/*
 * Returns the index of the first directory filter whose channels contain all of the current
 * filter's channels, provided the current filter is a directory with channels; otherwise returns
 * null.
 */
package app.channels.items

import app.filter.RssReaderFilter

object TagIndexFinder : IndexFinder {
    override fun findIndex(list: ArrayList<RssReaderFilter>, current: RssReaderFilter): Int? =
        list.indexOfFirst { filter ->
            !current.hasNoChannels() &&
                filter.channels?.containsAll(current.channels.orEmpty()) == true &&
                filter.isDirectory &&
                filter.isDirectory == current.isDirectory
        }.takeIf { it >= 0 }
}
