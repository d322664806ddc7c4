package app.rssreader

/**
 * What an enclosure's button offers, from its media type and download progress: download it,
 * show the progress, or open what is there (play a downloaded audio or video item, open a
 * downloaded file, an image or a web page).
 */
enum class ItemState {
  MISSING_DOWNLOAD,
  DOWNLOADING,
  DOWNLOADED_ITEM,
  DOWNLOADED_FILE,
  DOWNLOADED_IMAGE,
  DOWNLOADED_WEB,
}
