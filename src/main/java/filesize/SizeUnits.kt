package filesize

/**
 * Units of a file size, one step per factor of 1000: index 0 is bytes, index 5 petabytes.
 */
object SizeUnits {
  private val units = arrayOf("B", "kB", "MB", "GB", "TB", "PB")

  operator fun get(index: Int): String = units[index]
}
