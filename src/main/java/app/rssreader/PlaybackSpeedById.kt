/*
 * Wraps a single nullable playback speed value as a data class.
 */
package app.rssreader

data class PlaybackSpeedById(
  val playbackSpeed: Float?,
)
