/*
 * Compares elements as Download with the wrapped DescendingOrder. Ties fall back to url in
 * ascending order, which is not reversed. An element that is not a Download throws
 * ClassCastException.
 */
package app.rssreader

internal class TieBreakingReverseComparator<T> internal constructor(
    private val comparator: DescendingOrder
) : Comparator<T> {
    override fun compare(
        first: T,
        second: T
    ): Int {
        val order = comparator.compare(first as Download, second as Download)

        return if (order == 0) {
            compareValues((first as Download).url, (second as Download).url)
        } else {
            order
        }
    }
}
