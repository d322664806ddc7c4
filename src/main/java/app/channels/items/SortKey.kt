/*
 * Ordering key of up to three nullable ints, compared field by field in order, with equality and
 * hashing over the same three fields.
 */
package app.channels.items

class SortKey(
    val primary: Int?,
    val secondary: Int? = null,
    val tertiary: Int? = null,
) : Comparable<SortKey> {
    
    override fun compareTo(other: SortKey): Int {
        // compareValuesBy stops at the first differing field and treats null as smaller than any
        // number, so SortKey(null) sorts before SortKey(1), which sorts before SortKey(1, 0).
        return compareValuesBy(
            this,
            other,
            SortKey::primary,
            SortKey::secondary,
            SortKey::tertiary,
        )
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortKey) return false
    
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tertiary != other.tertiary) return false
    
        return true
    }
    
    override fun hashCode(): Int {
        var result = primary?.hashCode() ?: 0
        result = 31 * result + (secondary?.hashCode() ?: 0)
        result = 31 * result + (tertiary?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        // Prints the three fields separated by commas, for example "1, null, null".
        return listOf(primary, secondary, tertiary).joinToString()
    }
    
    companion object {
        /**
         * With every field null, DEFAULT sorts before any key that has a primary.
         */
        val DEFAULT = SortKey(
            primary = null,
            secondary = null,
            tertiary = null,
        )
        
        fun of(
            primary: Int?,
            secondary: Int?,
        ) = listOf(primary, secondary).let {
            SortKey(
                primary = it.getOrNull(0),
                secondary = it.getOrNull(1),
            )
        }
    }
}
