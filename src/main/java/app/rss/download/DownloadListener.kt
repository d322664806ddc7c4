package app.rss.download

/**
 * The item download screen as its audio player view sees it: a tap on the playback speed asks it
 * to offer the speeds.
 */
interface DownloadListener {
  fun onPlaybackUpdate()
}
