/*
 * Immutable bundle of content to share: image, zip and file URIs, text and a location, all empty
 * or null by default.
 */
package app.rssreader.ui

import android.location.Location
import android.net.Uri

data class Sharing(
  val images: List<Uri> = emptyList(),
  val text: String? = null,
  val zip: Uri? = null,
  val file: Uri? = null,
  val location: Location? = null
)
