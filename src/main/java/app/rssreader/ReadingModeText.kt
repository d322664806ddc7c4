/*
 * Carries reading text as optional HTML and a required plain form.
 */
package app.rssreader

data class ReadingModeText(
  val html: String?,
  val plain: String,
)
