package locale

import java.util.Locale

/**
 * A country by its ISO 3166 alpha-2 code ("US"). The known countries are those of the platform
 * (java.util.Locale).
 */
data class Country(val code: String) {
  /** The country's name in the current language, e.g. "United States". */
  fun displayName(): String = Locale("", code).displayCountry

  /** The country's name in its own main language. */
  fun localName(): String {
    val language = Locale.getAvailableLocales().firstOrNull { it.country == code && it.language.isNotEmpty() }
    return if (language != null) Locale("", code).getDisplayCountry(language) else displayName()
  }

  override fun toString() = code

  companion object {
    val USA = Country("US")
    val CHINA = Country("CN")
    val PORTUGAL = Country("PT")
    val TAIWAN = Country("TW")

    /** Every country the platform knows. */
    val entries: List<Country> by lazy { Locale.getISOCountries().map { Country(it) } }

    /** The country of [code] (case-insensitive), or null when the platform does not know it. */
    fun find(code: String?): Country? {
      val normalized = code?.trim()?.uppercase(Locale.ROOT)?.takeIf { it.isNotEmpty() } ?: return null
      return entries.firstOrNull { it.code == normalized }
    }
  }
}
