/*
 * A fetch failure reason that returns its wrapped cause as the throwable.
 */
package app.rssreader

internal data class ReasonInvalidRssUrl(val cause: Throwable) : FetchFailureReason() {
  override val throwable: Throwable get() = cause
}
