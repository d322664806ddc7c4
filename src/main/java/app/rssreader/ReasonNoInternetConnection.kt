/*
 * Failure reason that wraps a connection error and exposes it as throwable through cause.
 */
package app.rssreader

data class ReasonNoInternetConnection(
  val cause: Throwable,
) : FetchFailureReason() {
  override val throwable: Throwable
    get() = cause
}
