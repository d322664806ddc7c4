package app.preferences2

/**
 * The single font size the reader had before title, description and footer got sizes of their own.
 * [key] is the value stored under "preferenceRssReaderFontSize", [percent] the text zoom it stands for.
 */
enum class FontSizePreference(val key: String, val percent: Int) {
  SuperSmall("super_small", 80),
  Small("small", 90),
  Medium("medium", 100),
  Large("large", 120),
  SuperLarge("super_large", 140),
}
