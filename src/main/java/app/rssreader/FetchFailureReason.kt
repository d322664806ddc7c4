/*
 * Sealed root of the fetch failure reasons, where each subtype supplies an optional throwable.
 */
package app.rssreader

sealed class FetchFailureReason {
    abstract val throwable : Throwable?
}
