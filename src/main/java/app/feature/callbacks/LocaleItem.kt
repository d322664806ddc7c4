package app.feature.callbacks

import translations.LocaleTranslation

/**
 * One locale row of the languages list.
 */
data class LocaleItem(val locale: LocaleTranslation)
