package translations

import locale.LanguageTag

/** One language the app is translated into, and who translated it (null when not known). */
data class LocaleTranslation(
  val languageTag: LanguageTag,
  val translation: String?,
)
