/*
 * Supplies the flag images and display strings used to present countries and app languages.
 * Country.drawableRes maps each Country constant to a flag drawable, and the private
 * String.drawableRes reuses it by picking one representative Country for each language code.
 * toLanguages splits a comma-separated code list, drops the Chinese regional variants, and builds
 * a Language from each remaining code. Each Language gets its flag and the translator credit that
 * translatorName finds for the given package. displayName turns a Country into a name in the
 * device's default language through java.util.Locale.
 */
package com.vanniktech.feature.languages

import com.vanniktech.feature.R
import com.vanniktech.feature.i18n.Country
import com.vanniktech.feature.i18n.Country.*
import java.util.Locale

/**
 * The when has no else branch, so it must stay exhaustive over Country: adding a constant stops
 * compilation until it gets a drawable here. Several constants may share one image, as REUNION
 * does below.
 */
fun Country.drawableRes(): Int =
  when (this) {
    ALGERIA -> R.drawable.img_country_algeria
    ARGENTINA -> R.drawable.img_country_argentina
    AUSTRALIA -> R.drawable.img_country_australia
    BANGLADESH -> R.drawable.img_country_bangladesh
    BARBADOS -> R.drawable.img_country_barbados
    BELARUS -> R.drawable.img_country_belarus
    BELGIUM -> R.drawable.img_country_belgium
    BOLIVIA -> R.drawable.img_country_bolivia
    BOTSWANA -> R.drawable.img_country_botswana
    BRAZIL -> R.drawable.img_country_brazil
    BRUNEI -> R.drawable.img_country_brunei
    BULGARIA -> R.drawable.img_country_bulgaria
    CAMBODIA -> R.drawable.img_country_cambodia
    CANADA -> R.drawable.img_country_canada
    CHILE -> R.drawable.img_country_chile
    CHINA -> R.drawable.img_country_china
    COLOMBIA -> R.drawable.img_country_colombia
    CROATIA -> R.drawable.img_country_croatia
    CZECHIA -> R.drawable.img_country_czechia
    DEMOCRATIC_REPUBLIC_OF_CONGO ->
      R.drawable.img_country_democratic_republic_of_congo
    ECUADOR -> R.drawable.img_country_ecuador
    EGYPT -> R.drawable.img_country_egypt
    EL_SALVADOR -> R.drawable.img_country_el_salvador
    ENGLAND -> R.drawable.img_country_england
    ETHIOPIA -> R.drawable.img_country_ethiopia
    FIJI -> R.drawable.img_country_fiji
    FINLAND -> R.drawable.img_country_finland
    FRANCE -> R.drawable.img_country_france
    FRENCH_POLYNESIA -> R.drawable.img_country_french_polynesia
    GERMANY -> R.drawable.img_country_germany
    GREECE -> R.drawable.img_country_greece
    GUATEMALA -> R.drawable.img_country_guatemala
    HONG_KONG -> R.drawable.img_country_hong_kong
    HUNGARY -> R.drawable.img_country_hungary
    INDIA -> R.drawable.img_country_india
    INDONESIA -> R.drawable.img_country_indonesia
    INTERNATIONAL_WATERS -> R.drawable.img_country_international_waters
    IRAN -> R.drawable.img_country_iran
    IRAQ -> R.drawable.img_country_iraq
    ISRAEL -> R.drawable.img_country_israel
    ITALY -> R.drawable.img_country_italy
    IVORY_COAST -> R.drawable.img_country_ivory_coast
    JAPAN -> R.drawable.img_country_japan
    JORDAN -> R.drawable.img_country_jordan
    KAZAKHSTAN -> R.drawable.img_country_kazakhstan
    KENYA -> R.drawable.img_country_kenya
    KYRGYZSTAN -> R.drawable.img_country_kyrgyzstan
    LAOS -> R.drawable.img_country_laos
    LITHUANIA -> R.drawable.img_country_lithuania
    MALAYSIA -> R.drawable.img_country_malaysia
    MEXICO -> R.drawable.img_country_mexico
    MOLDOVA -> R.drawable.img_country_moldova
    MOROCCO -> R.drawable.img_country_morocco
    MYANMAR -> R.drawable.img_country_myanmar
    NETHERLANDS -> R.drawable.img_country_netherlands
    NEW_ZEALAND -> R.drawable.img_country_new_zealand
    NIGERIA -> R.drawable.img_country_nigeria
    NORWAY -> R.drawable.img_country_norway
    PAKISTAN -> R.drawable.img_country_pakistan
    PARAGUAY -> R.drawable.img_country_paraguay
    PERU -> R.drawable.img_country_peru
    PHILIPPINES -> R.drawable.img_country_philippines
    POLAND -> R.drawable.img_country_poland
    PORTUGAL -> R.drawable.img_country_portugal
    ROMANIA -> R.drawable.img_country_romania
    RUSSIA -> R.drawable.img_country_russia
    // REUNION has no image of its own and shows the France flag.
    REUNION -> R.drawable.img_country_france
    SAUDI_ARABIA -> R.drawable.img_country_saudi_arabia
    SENEGAL -> R.drawable.img_country_senegal
    SERBIA -> R.drawable.img_country_serbia
    SIERRA_LEONE -> R.drawable.img_country_sierra_leone
    SLOVAKIA -> R.drawable.img_country_slovakia
    SOMALIA -> R.drawable.img_country_somalia
    SOUTH_AFRICA -> R.drawable.img_country_south_africa
    SOUTH_KOREA -> R.drawable.img_country_south_korea
    SOUTH_SUDAN -> R.drawable.img_country_south_sudan
    SPAIN -> R.drawable.img_country_spain
    SRI_LANKA -> R.drawable.img_country_sri_lanka
    SWEDEN -> R.drawable.img_country_sweden
    THAILAND -> R.drawable.img_country_thailand
    TOGO -> R.drawable.img_country_togo
    TURKEY -> R.drawable.img_country_turkey
    UKRAINE -> R.drawable.img_country_ukraine
    UNKNOWN -> R.drawable.img_country_unknown
    URUGUAY -> R.drawable.img_country_uruguay
    USA -> R.drawable.img_country_usa
    UZBEKISTAN -> R.drawable.img_country_uzbekistn
    VENEZUELA -> R.drawable.img_country_venezuela
    VIETNAM -> R.drawable.img_country_vietnam
    YEMEN -> R.drawable.img_country_yemen
    ZIMBABWE -> R.drawable.img_country_zimbabwe
  }

/**
 * The code argument is read only for UNKNOWN, where it is the region to look up; every other
 * country uses its own code. INTERNATIONAL_WATERS gets a fixed English label because it has no
 * region code. For example, with a German default locale, a country whose code is "FR" yields the
 * German name for France.
 */
fun displayName(country: Country, code: String): String =
  when (country) {
    INTERNATIONAL_WATERS -> "International Waters"
    UNKNOWN -> displayName(code)
    else -> displayName(country.code)
  }

/**
 * The Locale pairs the default language with the given region, so displayCountry names that region
 * in the user's language rather than in the region's own language.
 */
private fun displayName(countryCode: String): String = Locale(Locale.getDefault().language, countryCode).displayCountry

// Chinese regional variants are skipped.
fun String.toLanguages(packageName: String): List<Language> = split(",").mapNotNull {
  // Codes are matched exactly, with no trimming. "en,pt-rBR,zh-rCN" gives two entries: "en" with
  // the USA flag and "pt" with the Brazil flag, while zh-rCN is dropped. "en, de" throws, because
  // " de" reaches drawableRes with a leading space. For pt-rBR only the stored identifier is
  // shortened to "pt"; the flag and translator lookups still use the full "pt-rBR", so it can
  // differ from plain "pt", which shows the Portugal flag.
  when (it) {
    "zh-rCN", "zh-rTW" -> null
    "pt-rBR" -> Language("pt", it.drawableRes(), it.translatorName(packageName))
    else -> Language(it, it.drawableRes(), it.translatorName(packageName))
  }
}

/**
 * Each language code is shown with one country's flag, e.g. "ar" with Jordan and "en" with USA.
 * Any code not listed, including the empty string produced by an empty input, throws
 * IllegalArgumentException. That aborts the whole toLanguages call rather than skipping just that
 * one code.
 */
private fun String.drawableRes(): Int = when (this) {
  "pt-rBR" -> BRAZIL.drawableRes()
  "ar" -> JORDAN.drawableRes()
  "bg" -> BULGARIA.drawableRes()
  "cs" -> CZECHIA.drawableRes()
  "de" -> GERMANY.drawableRes()
  "el" -> GREECE.drawableRes()
  "en" -> USA.drawableRes()
  "es" -> SPAIN.drawableRes()
  "fi" -> FINLAND.drawableRes()
  "fr" -> FRANCE.drawableRes()
  "hu" -> HUNGARY.drawableRes()
  "it" -> ITALY.drawableRes()
  "iw" -> ISRAEL.drawableRes()
  "nl" -> NETHERLANDS.drawableRes()
  "no" -> NORWAY.drawableRes()
  "pl" -> POLAND.drawableRes()
  "pt" -> PORTUGAL.drawableRes()
  "ro" -> ROMANIA.drawableRes()
  "ru" -> RUSSIA.drawableRes()
  "sv" -> SWEDEN.drawableRes()
  "tr" -> TURKEY.drawableRes()
  "uk" -> UKRAINE.drawableRes()
  "zh" -> CHINA.drawableRes()
  else -> throw IllegalArgumentException("Unknown language identifier $this")
}

/**
 * Returns the credit for a language code in a given package, or null when no branch matches.
 * Branches are tried top to bottom and the first match wins. "en" and "de" are credited in every
 * package, while every other code needs both the code and the package to match, so a code used in
 * a package not listed here gets null.
 */
private fun String.translatorName(packageName: String) = when {
  this == "en" || this == "de" -> "Jan Becker"
  this == "bg" && packageName == "com.vanniktech.chessclock" -> "Ivan Petrov"
  this == "cs" && packageName == "com.vanniktech.truthordare" -> "Pavel Novak"
  this == "cs" && packageName == "com.vanniktech.rssreader" -> "Kai"
  this == "el" && packageName == "com.vanniktech.chessclock" -> "Nikos"
  this == "el" && packageName == "com.vanniktech.rssreader" -> "Alexandros"
  this == "es" && packageName == "com.vanniktech.daily" -> "Mateo Ruiz"
  // One branch can credit the same translator in two packages by or-ing the package checks.
  this == "es" && (packageName == "com.vanniktech.chessclock" || packageName == "com.vanniktech.meditationtimer") -> "Pablo Ortega"
  this == "fi" && (packageName == "com.vanniktech.chessclock" || packageName == "com.vanniktech.meditationtimer") -> "Aino Virtanen"
  this == "fr" && packageName == "com.vanniktech.chessclock" -> "Clara"
  this == "fr" && packageName == "com.vanniktech.riskbattlesimulator" -> "Julien Martin"
  this == "hu" && packageName == "com.vanniktech.chessclock" -> "Dana Levi"
  this == "it" && packageName == "com.vanniktech.chessclock" -> "Marco Rossi"
  this == "iw" && packageName == "com.vanniktech.chessclock" -> "Dana Levi"
  this == "iw" && packageName == "com.vanniktech.locationhistory" -> "Avi"
  this == "iw" && packageName == "com.vanniktech.speedreading" -> "Noam"
  this == "nl" && packageName == "com.vanniktech.meditationtimer" -> "Sanne"
  this == "nl" && packageName == "com.vanniktech.yatzy" -> "Joost"
  this == "no" && packageName == "com.vanniktech.chessclock" -> "Erik Hansen"
  this == "no" && packageName == "com.vanniktech.rssreader" -> "Ola Nordmann"
  (this == "pt" && packageName == "com.vanniktech.chessclock") || (this == "pt-rBR" && packageName == "com.vanniktech.chessclock") -> "Tomas Berger"
  this == "ro" && packageName == "com.vanniktech.chessclock" -> "Clara"
  this == "ro" && packageName == "com.vanniktech.rssreader" -> "Anonymous"
  this == "ru" && (packageName == "com.vanniktech.chessclock" || packageName == "com.vanniktech.meditationtimer") -> "Dmitri Ivanov"
  this == "sv" && packageName == "com.vanniktech.chessclock" -> "Erik Hansen"
  this == "tr" && packageName == "com.vanniktech.boardmoney" -> "Emre Kaya"
  this == "tr" && (packageName == "com.vanniktech.chessclock" || packageName == "com.vanniktech.meditationtimer") -> "Mehmet Demir"
  this == "uk" && packageName == "com.vanniktech.chessclock" -> "Taras Bondar"
  this == "uk" && packageName == "com.vanniktech.meditationtimer" -> "Oleh Melnyk"
  this == "zh" && packageName == "com.vanniktech.chessclock" -> "Wei Zhang"
  // No earlier branch tests "pl", so its position at the end does not change the result; only the
  // code and package decide it.
  this == "pl" && packageName == "com.vanniktech.rssreader" -> "Piotr Zielinski"
  else -> null
}
