/*
 * Wraps any Throwable as a fetch failure reason, exposed as throwable.
 */
package app.rssreader

data class ReasonUnknown(val cause: Throwable) : FetchFailureReason() {
    override val throwable: Throwable
        get() = cause
}
