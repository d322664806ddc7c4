/*
 * Presents an enum's entries array as a read-only, serializable List whose contains and indexOf
 * look only at the slot for each constant's ordinal instead of scanning the array.
 */
package app.enums

import java.io.Serializable

class EnumEntries<T>(val entries: Array<T>) : AbstractList<T>(), Serializable where T : Enum<T> {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        var size = entries.size
        if (index !in 0 until size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // This is correct only while entries is in ordinal order; for example, a constant with
        // ordinal 3 in a two-element array reads as absent.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
