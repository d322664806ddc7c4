/*
 * Base of search list entries; each subtype supplies a string key.
 */
package feedsearch

sealed class SearchKey {
    abstract fun key(): String
}
