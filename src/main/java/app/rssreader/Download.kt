/*
 * Download bundles a downloaded item with its channel's identifiers, titles and images, plus the
 * media's MIME type, source URL, local file path, playback position in milliseconds and optional
 * length.
 */
package app.rssreader

import kotlinx.datetime.Instant
import okio.Path

public data class Download(
  val itemId: String,
  val channelId: String,
  val channelTitle: String,
  val channelLink: String,
  val channelUrl: String,
  val channelImage: String?,
  val itemPrunedTitle: String?,
  val itemPrunedDescription: String?,
  val itemDescription: String?,
  val itemImage: String?,
  val itemPubDate: Instant?,
  val itemOutlines: RssReaderOutlines?,
  val channelImage_: String?,
  val channelDescription: String?,
  val mimeType: String,
  val url: String,
  val localPath: Path,
  val positionMs: Long,
  val length: Long?,
)
