package app.preferences2

import android.net.Uri

/**
 * Supplies a list of extra info strings and a list of attachment URIs.
 */
interface ContactSource {
  val extraInfo: List<String>
  val attachmentUris: List<Uri>
}
