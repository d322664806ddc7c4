package i18n

/**
 * What a search location is picked by.
 */
enum class I18nType {
  LANGUAGE,
  COUNTRY,
}
