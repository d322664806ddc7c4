package app.comparator

/**
 * A comparator that compares comparable objects in their natural order as
 * specified by their [Comparable] implementation.
 */
public object NaturalOrder : Comparator<Comparable<Any>> {
    /**
     * Compares two comparable objects using their [Comparable.compareTo] method.
     * @see java.lang.Comparable
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    /** Returns a reversed comparator. */
    public override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
