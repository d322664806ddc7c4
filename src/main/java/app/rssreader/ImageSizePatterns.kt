package app.rssreader

/**
 * Regex patterns for size markers in image file names.
 */
object ImageSizePatterns {
	/**
	 * Matches a size suffix such as "-300x200." in an image file name.
	 */
	val sizeSuffixRegex: Regex = Regex("-\\d+x\\d+\\.")
}
