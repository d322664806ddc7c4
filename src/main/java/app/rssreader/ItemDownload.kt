/*
 * Holds an item's download record, in which several fields may be null.
 */
package app.rssreader

import kotlinx.datetime.Instant
import okio.Path

data class ItemDownload(
  val url: String,
  val channelId: String,
  val itemId: String,
  val localPath: Path?,
  val progress: Long,
  val mimeType: String?,
  val positionMs: Long,
  val durationMs: Long?,
  val length: Long?,
  val started: Instant?,
  val ended: Instant?,
) {
  /**
   * The empty companion object lets extension functions be declared on ItemDownload.Companion.
   */
  companion object
}
