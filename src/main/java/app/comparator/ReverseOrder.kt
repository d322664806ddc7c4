package app.comparator

/**
 * A comparator that compares its objects in the reversed natural order
 * as specified by their [Comparable] implementation.
 */
public object ReverseOrder  : Comparator<Comparable<Any>> {

    /**
     * Swapping operands reverses order without negating, which could overflow for Int.MIN_VALUE.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    public override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
