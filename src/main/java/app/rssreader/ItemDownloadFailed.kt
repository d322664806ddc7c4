/*
 * Wraps another failure reason with an item's url and title.
 */
package app.rssreader

data class ItemDownloadFailed(
  val url: String,
  val title: String,
  val reason: FetchFailureReason,
) : FetchFailureReason() {
  /**
   * Set once from the wrapped reason at construction.
   */
  override val throwable: Throwable? = reason.throwable

  override fun toString(): String = "ReasonItemDownloadFailed(url=$url, title=$title, reason=$reason)"
}
