package app.storage

/**
 * How PersistentSetFilter matches an element against its fixed values: equal to one, or starting
 * with one.
 */
enum class MatchMode {
    FULL_MATCH,
    STARTS_WITH,
}
