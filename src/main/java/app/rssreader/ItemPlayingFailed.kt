/*
 * Describes a failed item by url and optional title, carrying an IllegalStateException as its
 * throwable.
 */
package app.rssreader

data class ItemPlayingFailed(
    val url: String,
    val title: String?,
    override val throwable: IllegalStateException,
) : FetchFailureReason() {
  override fun toString(): String = "ReasonItemPlayingFailed(url=$url, title=$title, cause=$throwable)"
}
