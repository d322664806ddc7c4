/*
 * Wraps a parsing error as a fetch failure exposed through throwable.
 */
package app.rssreader

data class ReasonParsingException(val cause: Throwable) : FetchFailureReason() {
    override val throwable: Throwable get() = cause
}
