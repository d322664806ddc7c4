package locale

import android.icu.util.ULocale
import java.util.Locale

/**
 * A language by its ISO 639 code ("en"), as the feed searches and the search screen pick it. The
 * known languages are those of the platform (java.util.Locale).
 */
data class Language(val code: String) {
  /** The platform locales of this language, the plain language first. */
  val locales: List<LanguageTag>
    get() = listOf(LanguageTag(this, null)) + Locale.getAvailableLocales()
      .filter { it.language == code && it.country.length == 2 && it.variant.isEmpty() && it.script.isEmpty() }
      .mapNotNull { Country.find(it.country) }
      .distinct()
      .map { LanguageTag(this, it) }

  /** The country this language is most likely spoken in (the platform's likely subtags). */
  val defaultCountry: Country?
    get() = Country.find(ULocale.addLikelySubtags(ULocale(code)).country)

  /** The language's name in itself, e.g. "Deutsch". */
  fun localName(): String = Locale(code).let { it.getDisplayLanguage(it) }

  override fun toString() = code

  companion object {
    val ENGLISH = Language("en")
    val CHINESE = Language("zh")
    val CZECH = Language("cs")
    val DUTCH = Language("nl")
    val FINNISH = Language("fi")
    val FRENCH = Language("fr")
    val GERMAN = Language("de")
    val GREEK = Language("el")
    val HEBREW = Language("he")
    val INDONESIAN = Language("id")
    val KOREAN = Language("ko")
    val NORWEGIAN = Language("nb")
    val POLISH = Language("pl")
    val PORTUGUESE = Language("pt")
    val ROMANIAN = Language("ro")
    val RUSSIAN = Language("ru")
    val SPANISH = Language("es")
    val SWEDISH = Language("sv")
    val TURKISH = Language("tr")
    val UKRAINIAN = Language("uk")

    /** Every language the platform knows. */
    val entries: List<Language> by lazy { Locale.getISOLanguages().map { Language(LEGACY_CODES[it] ?: it) }.distinct() }

    /** Old platforms still name these three languages by their withdrawn ISO codes. */
    private val LEGACY_CODES = mapOf("iw" to "he", "in" to "id", "ji" to "yi")

    /** The language of [code] (case-insensitive), or null when the platform does not know it. */
    fun find(code: String?): Language? {
      val normalized = code?.trim()?.lowercase(Locale.ROOT)?.takeIf { it.isNotEmpty() } ?: return null
      val current = LEGACY_CODES[normalized] ?: normalized
      return entries.firstOrNull { it.code == current }
    }
  }
}
