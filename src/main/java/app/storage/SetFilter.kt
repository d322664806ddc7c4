package app.storage

/**
 * Both methods take and return sets, so duplicate input strings count once.
 */
interface SetFilter {
    /**
     * Returns all [Set] entries that are new.
     *
     * @param set The set that gets checked for new items.
     * @see SetFilter.isAllowed
     */
    fun filterNew(set: Collection<String>): Set<String>

    /**
     * Returns true if the given element is not in the [Set].
     *
     * @param element The element that gets checked.
     * @see SetFilter.filterNew
     */
    fun isAllowed(element: String): Boolean
}
