/*
 * Sorts downloads by itemPubDate with the earliest first.
 */
package app.rssreader

class AscendingOrder : Comparator<Download> {
    override fun compare(a: Download, b: Download): Int {
        return compareValues(a.itemPubDate, b.itemPubDate)
    }
}
