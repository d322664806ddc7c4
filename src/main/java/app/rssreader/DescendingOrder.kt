/*
 * Sorts downloads by itemPubDate with the newest first, by swapping the operands passed to
 * compareValues.
 */
package app.rssreader

class DescendingOrder : Comparator<Download> {
    override fun compare(a: Download, b: Download): Int {
        return compareValues(b.itemPubDate, a.itemPubDate)
    }
}
