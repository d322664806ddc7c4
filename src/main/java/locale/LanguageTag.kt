package locale

import java.util.Locale

/**
 * A language with an optional region, as in "en-US" or "en_US".
 */
data class LanguageTag(val language: Language, val region: Country?) {
  fun toLocale(): Locale = Locale(language.code, region?.code.orEmpty())

  /** The name in the current language, e.g. "English (United States)". */
  fun displayName(): String = toLocale().displayName

  override fun toString() = if (region == null) language.code else "${language.code}-${region.code}"

  companion object {
    /**
     * Parses "en", "en-US" or "en_US"; null when the language or the region is unknown, or the
     * tag has more parts.
     */
    fun parse(tag: String?): LanguageTag? {
      val parts = tag?.trim()?.split('-', '_')?.takeIf { it.size in 1..2 } ?: return null
      val language = Language.find(parts[0]) ?: return null
      val region = if (parts.size == 2) Country.find(parts[1]) ?: return null else null
      return LanguageTag(language, region)
    }
  }
}
