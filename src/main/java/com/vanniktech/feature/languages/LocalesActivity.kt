/*
 * Shows a list screen of locales read from the "arg-languages" extra, each paired with an optional
 * name string picked by language and by the running app's package name. onCreate first sets up the
 * themed layout and toolbar, then turns each comma separated qualifier into a LanguageTag and a
 * LocaleTranslation. It then fills a delegation adapter with a header, one LocaleItem per entry
 * and a footer. The toolbar's home button, shown with a close icon, ends the activity through
 * onOptionsItemSelected.
 */
package com.vanniktech.feature.languages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.applyTitle
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.settings.FeedLogger
import app.ui.listeners.LocaleClickListener
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.vanniktech.feature.languages.databinding.ActivityLocalesBinding
import com.vanniktech.rssreader.R
import items.FooterItem
import items.HeaderItem
import app.feature.callbacks.LocaleItem
import locale.Country
import locale.Language
import locale.LanguageTag
import translations.LocaleTranslation
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.ItemDiffCallback

class LocalesActivity : BaseActivity() {
    public override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        val binding = ActivityLocalesBinding.inflate(layoutInflater)

        // The background colour comes from the theme style held in the app's dependencies and is
        // applied to the root view before it becomes the content view.
        val themeManager = FeedLogger.dependencies(this)
            .getThemeStyle(this)

        binding.root.setBackgroundColor(themeManager
            .background)

        setContentView(binding.root)
        // The toolbar must become the support action bar before the supportActionBar calls below,
        // or those calls return null and are skipped by the safe calls.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.applyTitle(getString(R.string.feature_languages_title))

        supportActionBar?.setHomeAsUpIndicator(closeIcon)
        supportActionBar?.setHomeActionContentDescription(closeLabelRes)

        applySystemBarColors()

        // Stays null when the extra is missing, which later yields a list holding only the header
        // and the footer.
        val languages: List<LocaleTranslation>? = intent.extras?.getString(ARG_LANGUAGES)
            ?.let { locales ->
                val packageName = packageName

                // Entries keep the order of the input string, and a duplicate qualifier yields a
                // duplicate row.
                locales.split(",")
                    .map { "values-$it" }
                    .map { androidValuesDirectoryName: String ->
                        val languageCode = androidValuesDirectoryName.removePrefix("values").removePrefix("-")
                        val locale: LanguageTag? = if (androidValuesDirectoryName == "values") {
                            LanguageTag(Language.ENGLISH, null)
                        } else {
                            // Turns the resource region marker into a plain tag, so "pt-rBR"
                            // becomes "pt-BR" before parsing; every "-r" in the string is
                            // replaced.
                            LanguageTag.parse(languageCode.replace("-r", "-"))
                        }
                        // A qualifier that cannot be parsed throws IllegalArgumentException with
                        // this message and ends onCreate.
                        val l = requireNotNull(locale) { "Can't get locale for $androidValuesDirectoryName" }

                        // English and German get one fixed name in every package; other languages
                        // get a name only where the running package and the language match a
                        // branch, else null.
                        val name = if (l.language == Language.ENGLISH || l.language == Language.GERMAN) {
                            "Sam Rivers"
                        } else when (packageName) {
                            "com.vanniktech.boardmoney" -> {
                                // The full tag with its country is checked before the
                                // language-only lookup, so only that one regional variant gets
                                // this name.
                                if (l == LanguageTag(Language.CHINESE, Country.TAIWAN)) {
                                    "Chen Wei"
                                } else {
                                    when (l.language) {
                                        Language.DUTCH -> "Pieter Jansen"
                                        Language.TURKISH -> "Emre Kaya"
                                        else -> null
                                    }
                                }
                            }

                            "com.vanniktech.chessclock" -> {
                                // Matched by the ordinal of the locale library's Language enum, whose
                                // order is not known here: the platform's language order stands in
                                // (these branches serve other packages only).
                                when (Language.entries.indexOf(l.language)) {
                                    6 -> "Georgi Ivanov"
                                    9 -> "Li Ming"
                                    19 -> "Anna Becker"
                                    20, 41 -> "Clara"
                                    22 -> "Nikos"
                                    24, 27 -> "Maria Lopez"
                                    30 -> "Marco Rossi"
                                    38, 47 -> "Ole Hansen"
                                    40 -> "Jonas Weber"
                                    42 -> "Ivan Petrov"
                                    46 -> "Pablo M. Garcia"
                                    52 -> "Mehmet Demir"
                                    53 -> "Taras Bondar"
                                    else -> null
                                }
                            }

                            "com.vanniktech.daily" -> {
                                when (l.language) {
                                    Language.SPANISH -> "Diego Fernandez"
                                    else -> null
                                }
                            }

                            "com.vanniktech.locationhistory" -> {
                                when (l.language) {
                                    Language.HEBREW -> "Avi"
                                    else -> null
                                }
                            }

                            "com.vanniktech.meditationtimer" -> {
                                when (l.language) {
                                    Language.DUTCH -> "Sanne"
                                    Language.FINNISH -> "Anna Becker"
                                    Language.RUSSIAN -> "Ivan Petrov"
                                    Language.SPANISH -> "Pablo M. Garcia"
                                    Language.TURKISH -> "Mehmet Demir"
                                    Language.UKRAINIAN -> "Olena"
                                    Language.SWEDISH -> "Henrik Berg"
                                    else -> if (l == LanguageTag(Language.PORTUGUESE, Country.PORTUGAL)) "Henrik Berg" else null
                                }
                            }

                            "com.vanniktech.riskbattlesimulator" -> {
                                when (l.language) {
                                    Language.FRENCH -> "Pierre Martin"
                                    else -> null
                                }
                            }

                            "com.vanniktech.rssreader" -> {
                                // The exact Chinese-with-China tag takes precedence over the
                                // language list below.
                                if (l == LanguageTag(Language.CHINESE, Country.CHINA)) {
                                    "Wang Fang"
                                } else {
                                    when (l.language) {
                                        Language.KOREAN -> "Min-jun"
                                        Language.CZECH -> "Petr"
                                        Language.GREEK -> "Eleni"
                                        Language.HEBREW -> "Yosef Cohen"
                                        Language.INDONESIAN -> "Budi"
                                        Language.NORWEGIAN -> "Erik Nilsen"
                                        Language.POLISH -> "Jan Kowalski"
                                        Language.ROMANIAN -> "Anonymous"
                                        else -> null
                                    }
                                }
                            }

                            "com.vanniktech.speedreading" -> {
                                // Matched by the ordinal of the locale library's Language enum, whose
                                // order is not known here: the platform's language order stands in
                                // (these branches serve other packages only).
                                when (Language.entries.indexOf(l.language)) {
                                    24 -> "Noa"
                                    56 -> "Minh"
                                    else -> null
                                }
                            }

                            "com.vanniktech.truthdare" -> {
                                when (l.language) {
                                    Language.CZECH -> "Tomas Novak"
                                    else -> null
                                }
                            }

                            "com.vanniktech.yatzy" -> {
                                // Matched by the ordinal of the locale library's Language enum, whose
                                // order is not known here: the platform's language order stands in
                                // (these branches serve other packages only).
                                when (Language.entries.indexOf(l.language)) {
                                    14 -> "Ken"
                                    19 -> "Aino"
                                    else -> null
                                }
                            }

                            else -> null
                        }
                        // The name may be null for any language without a match, and
                        // LocaleTranslation receives it as is.
                        LocaleTranslation(l, name)
                    }
            }

        // Each item serves as its own diff key. Each of the three delegates picks its rows by a
        // type check on the item, so every item must be a LocaleItem, HeaderItem or FooterItem to
        // have a matching delegate.
        val adapter = AsyncListDifferDelegationAdapter<Any>(
            ItemDiffCallback { item: Any -> item },
            adapterDelegate<LocaleItem, Any>(
                R.layout.adapter_item_languages_language_entry,
                { item: Any, _: List<Any>, _: Int -> item is LocaleItem },
                { parent: ViewGroup, layoutRes: Int -> LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) },
            ) {
                // The row shows the language of its item; a click switches the app to it
                // (compiled form: MultiLambda k0 with LocaleClickListener k2).
                bind {
                    (itemView as LocaleEntryView).setLanguage(item.locale)
                    itemView.setOnClickListener(LocaleClickListener(this, 2))
                }
            },
            adapterDelegate<FooterItem, Any>(
                R.layout.adapter_item_languages_language_footer,
                { item: Any, _: List<Any>, _: Int -> item is FooterItem },
                { parent: ViewGroup, layoutRes: Int -> LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) },
            ) {},
            adapterDelegate<HeaderItem, Any>(
                R.layout.adapter_item_languages_language_header,
                { item: Any, _: List<Any>, _: Int -> item is HeaderItem },
                { parent: ViewGroup, layoutRes: Int -> LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) },
            ) {},
        )
        binding.recyclerView.adapter = adapter
        // Scrolling of the list is then not passed on to any nested-scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false

        // For input "de,fr" the list becomes header, a LocaleItem for de, a LocaleItem for fr,
        // footer; the adapter works out its updates off the main thread through AsyncListDiffer.
        adapter.items = (
            listOf<Any>(HeaderItem)
                .plus((languages ?: emptyList()).map { locale -> LocaleItem(locale) })
                .plus(FooterItem)
        )
    }

    /**
     * The home item is the close icon set on the action bar, so a tap on it ends the screen; every
     * other menu item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        finish()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Must match the literal key that LanguagesPreference writes, since the two are spelled
         * separately.
         */
        private const val ARG_LANGUAGES = "arg-languages"

        /** Read as a marker by the compiled lambdas of this screen; carries no value of its own. */
        const val defaultValue = 0
    }
}
