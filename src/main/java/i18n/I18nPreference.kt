package i18n

import locale.Country
import locale.Language
import locale.LanguageTag

/**
 * The location a feed search is narrowed to: a language (Feedly) or a country (iTunes). [code] is
 * the value the search service takes; [toString] is the name the drop-down shows and sorts by.
 */
sealed class I18nPreference : Comparable<I18nPreference> {
  abstract fun code(): String

  override fun compareTo(other: I18nPreference) = toString().compareTo(other.toString(), ignoreCase = true)
}

data class LanguagePreference(val language: Language) : I18nPreference() {
  override fun code() = language.code

  override fun toString() = LanguageTag(language, null).displayName()
}

data class CountryPreference(val country: Country) : I18nPreference() {
  override fun code() = country.code

  override fun toString() = country.displayName()
}
