package app.rssreader

import tl.f_2
import vm.c0_2

data class ItemDownload(
  val url: String,
  val channelId: String,
  val itemId: String,
  val localPath: c0_2?,
  val progress: Long,
  val mimeType: String?,
  val positionMs: Long,
  val durationMs: Long?,
  val length: Long?,
  val started: f_2?,
  val ended: f_2?,
) {
  /**
   * An empty companion lets extension functions be declared on ItemDownload.Companion.
   */
  companion object
}
