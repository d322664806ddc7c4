package feedsearch

import i18n.I18nType

/**
 * The web service a search goes to, and whether it is narrowed by language or by country.
 */
enum class RssReaderChannelSearchSource(val i18nType: I18nType) {
  Feedly(I18nType.LANGUAGE),
  Itunes(I18nType.COUNTRY),
}
