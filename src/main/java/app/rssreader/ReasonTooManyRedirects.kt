/*
 * A FetchFailureReason that exposes its wrapped cause through the throwable property.
 */
package app.rssreader

data class ReasonTooManyRedirects(private val cause: Throwable) : FetchFailureReason() {
    override val throwable: Throwable get() = cause
}
