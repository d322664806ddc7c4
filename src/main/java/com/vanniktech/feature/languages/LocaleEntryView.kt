/*
 * Renders one row of a language list: a territory flag next to a two-line label. The view inflates
 * its layout in init, and the binding property then looks up the flag and text children, so that
 * order must hold. setLanguage takes a LocaleTranslation and picks a display region from its
 * language tag. It maps that region to a drawable through one large when, falling back to an
 * unknown-flag image, and sets the flag's content description. It then builds the label from the
 * language's display name and the translation, colored with the theme's primary color when the tag
 * equals the one parsed from the default Locale.
 */
package com.vanniktech.feature.languages

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.settings.FeedLogger
import app.settings.Separator
import app.util.capitalize
import binding.PrimaryTextBinding
import com.vanniktech.rssreader.R
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.TerritoryImageView
import com.vanniktech.ui.getActivity
import locale.Country
import locale.Language
import locale.LanguageTag
import translations.LocaleTranslation
import java.util.Locale

/**
 * A horizontal LinearLayout whose children are vertically centered. Its only constructor takes a
 * nullable AttributeSet, so it can be inflated from XML or built in code by passing null.
 */
internal class LocaleEntryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  /**
   * Kotlin runs init blocks and property initializers in declaration order, so this inflation
   * happens before the binding property below searches for children. If binding were declared
   * above this block, requireChildView would find nothing and throw NullPointerException during
   * construction.
   */
  init {
    inflate(context, R.layout.view_locale_entry, this)

    // Set after the super constructor has read the XML attributes, so these values override any
    // orientation or gravity given there.
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
  }

  /**
   * Built once per view from the two children found by ID, so a layout lacking either ID fails at
   * construction rather than at the first bind. setLanguage reads the flag view back through the
   * binding's second slot and the text through its label.
   */
  private val binding = PrimaryTextBinding(
    this,
    requireChildView<TerritoryImageView>(R.id.territoryImageView),
    requireChildView<PrimaryTextView>(R.id.textView),
    1,
  )

  // Looks up a child of the inflated layout and fails with the missing view's resource name.
  private inline fun <reified T : View> requireChildView(id: Int): T =
    ViewBindings.findChildViewById<View>(this, id) as T?
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

  /**
   * Binds one entry and can be called again on the same view. Each call resets the image, color
   * filter, content description, text color and text, so none of those keep values from an earlier
   * entry. The region picked here drives both the flag and its accessibility label.
   */
  internal fun setLanguage(localeTranslation: LocaleTranslation) {
    val languageTag = localeTranslation.languageTag
    val language = languageTag.language
    // The region is chosen in order. Chinese with a Taiwan region becomes Hong Kong; otherwise the
    // tag's own region is used, and if the tag has none, the language's defaultRegion. Example: a
    // Chinese tag with Taiwan ends up showing the Hong Kong flag, while a tag with no region shows
    // whatever region defaultRegion gives for its language.
    val region = if (language == Language.CHINESE && languageTag.region == Country.TAIWAN) {
      // Show Hong Kong instead of Taiwan for Chinese.
      Country.HONG_KONG
    } else {
      // region.code and displayName() below are called with no null check, so whatever this branch
      // yields is used directly for both the flag lookup and the description.
      languageTag.region ?: language.defaultRegion
    }

    // Assumes the binding's second slot holds the flag view. Any other view type there makes this
    // cast throw ClassCastException on every bind.
    val territoryImageView = binding.second as TerritoryImageView
    region.code // Value unused.
    // Country is a plain code, so a region without a flag here gets the unknown image.
    territoryImageView.setImageResource((
      when (region) {
        Country.AFGHANISTAN -> R.drawable.img_country_afghanistan
        Country.ALAND_ISLANDS -> R.drawable.img_country_aland_islands
        Country.ALBANIA -> R.drawable.img_country_albania
        Country.ALGERIA -> R.drawable.img_country_algeria
        Country.AMERICAN_SAMOA -> R.drawable.img_country_american_samoa
        Country.ANDORRA -> R.drawable.img_country_andorra
        Country.ANGOLA -> R.drawable.img_country_angola
        Country.ANGUILLA -> R.drawable.img_country_anguilla
        Country.ANTARCTICA -> R.drawable.img_country_antarctica
        Country.ANTIGUA_AND_BARBUDA -> R.drawable.img_country_antigua_and_barbuda
        Country.ARGENTINA -> R.drawable.img_country_argentina
        Country.ARMENIA -> R.drawable.img_country_armenia
        Country.ARUBA -> R.drawable.img_country_aruba
        // Heard Island and McDonald Islands reuse the Australia drawable. Several branches below
        // likewise group more than one territory under a single image, so adding a territory to a
        // group changes its flag without adding a drawable.
        Country.AUSTRALIA, Country.HEARD_ISLAND_AND_MCDONALD_ISLANDS -> R.drawable.img_country_australia
        Country.AUSTRIA -> R.drawable.img_country_austria
        Country.AZERBAIJAN -> R.drawable.img_country_azerbaijan
        Country.BAHAMAS -> R.drawable.img_country_bahamas
        Country.BAHRAIN -> R.drawable.img_country_bahrain
        Country.BANGLADESH -> R.drawable.img_country_bangladesh
        Country.BARBADOS -> R.drawable.img_country_barbados
        Country.BELARUS -> R.drawable.img_country_belarus
        Country.BELGIUM -> R.drawable.img_country_belgium
        Country.BELIZE -> R.drawable.img_country_belize
        Country.BENIN -> R.drawable.img_country_benin
        Country.BERMUDA -> R.drawable.img_country_bermuda
        Country.BHUTAN -> R.drawable.img_country_bhutan
        Country.BOLIVIA -> R.drawable.img_country_bolivia
        Country.BONAIRE -> R.drawable.img_country_bonaire
        Country.BOSNIA_AND_HERZEGOVINA -> R.drawable.img_country_bosnia_and_herzegovina
        Country.BOTSWANA -> R.drawable.img_country_botswana
        Country.BRAZIL -> R.drawable.img_country_brazil
        Country.BRITISH_INDIAN_OCEAN_TERRITORY -> R.drawable.img_country_british_indian_ocean_territory
        Country.BRITISH_VIRGIN_ISLANDS -> R.drawable.img_country_british_virgin_islands
        Country.BRUNEI -> R.drawable.img_country_brunei
        Country.BULGARIA -> R.drawable.img_country_bulgaria
        Country.BURKINA_FASO -> R.drawable.img_country_burkina_faso
        Country.BURUNDI -> R.drawable.img_country_burundi
        Country.CAMBODIA -> R.drawable.img_country_cambodia
        Country.CAMEROON -> R.drawable.img_country_cameroon
        Country.CANADA -> R.drawable.img_country_canada
        Country.CAPE_VERDE -> R.drawable.img_country_cape_verde
        Country.CAYMAN_ISLANDS -> R.drawable.img_country_cayman_islands
        Country.CENTRAL_AFRICAN_REPUBLIC -> R.drawable.img_country_central_african_republic
        Country.CHAD -> R.drawable.img_country_chad
        Country.CHILE -> R.drawable.img_country_chile
        Country.CHINA -> R.drawable.img_country_china
        Country.CHRISTMAS_ISLAND -> R.drawable.img_country_christmas_island
        Country.COCOS_ISLANDS -> R.drawable.img_country_cocos_islands
        Country.COLOMBIA -> R.drawable.img_country_colombia
        Country.COMOROS -> R.drawable.img_country_comoros
        Country.COOK_ISLANDS -> R.drawable.img_country_cook_islands
        Country.COSTA_RICA -> R.drawable.img_country_costa_rica
        Country.COTE_DIVOIRE -> R.drawable.img_country_cote_divoire
        Country.CROATIA -> R.drawable.img_country_croatia
        Country.CUBA -> R.drawable.img_country_cuba
        Country.CURACAO -> R.drawable.img_country_curacao
        Country.CYPRUS -> R.drawable.img_country_cyprus
        Country.CZECHIA -> R.drawable.img_country_czechia
        Country.DEMOCRATIC_REPUBLIC_OF_CONGO -> R.drawable.img_country_democratic_republic_of_congo
        Country.DENMARK -> R.drawable.img_country_denmark
        Country.DJIBOUTI -> R.drawable.img_country_djibouti
        Country.DOMINICA -> R.drawable.img_country_dominica
        Country.DOMINICAN_REPUBLIC -> R.drawable.img_country_dominican_republic
        Country.ECUADOR -> R.drawable.img_country_ecuador
        Country.EGYPT -> R.drawable.img_country_egypt
        Country.EL_SALVADOR -> R.drawable.img_country_el_salvador
        Country.ENGLAND -> R.drawable.img_country_england
        Country.EQUATORIAL_GUINEA -> R.drawable.img_country_equatorial_guinea
        Country.ERITREA -> R.drawable.img_country_eritrea
        Country.ESTONIA -> R.drawable.img_country_estonia
        Country.ESWATINI -> R.drawable.img_country_eswatini
        Country.ETHIOPIA -> R.drawable.img_country_ethiopia
        Country.FALKLAND_ISLANDS -> R.drawable.img_country_falkland_islands
        Country.FAROE_ISLANDS -> R.drawable.img_country_faroe_islands
        Country.FIJI -> R.drawable.img_country_fiji
        Country.FINLAND -> R.drawable.img_country_finland
        // These territories all share the France drawable. French Guiana, French Polynesia,
        // Martinique, Mayotte, New Caledonia and Saint Barts keep separate branches with their own
        // images.
        Country.FRANCE,
        Country.GUADELOUPE,
        Country.REUNION,
        Country.WALLIS_AND_FUTUNA,
        Country.FRENCH_SOUTHERN_AND_ANTARCTIC_LANDS,
        Country.SAINT_PIERRE_AND_MIQUELON,
        Country.SAINT_MARTIN,
        -> R.drawable.img_country_france

        Country.FRENCH_GUIANA -> R.drawable.img_country_french_guiana
        Country.FRENCH_POLYNESIA -> R.drawable.img_country_french_polynesia
        Country.GABON -> R.drawable.img_country_gabon
        Country.GAMBIA -> R.drawable.img_country_gambia
        Country.GEORGIA -> R.drawable.img_country_georgia
        Country.GERMANY -> R.drawable.img_country_germany
        Country.GHANA -> R.drawable.img_country_ghana
        Country.GIBRALTAR -> R.drawable.img_country_gibraltar
        Country.GREECE -> R.drawable.img_country_greece
        Country.GREENLAND -> R.drawable.img_country_greenland
        Country.GRENADA -> R.drawable.img_country_grenada
        Country.GUAM -> R.drawable.img_country_guam
        Country.GUATEMALA -> R.drawable.img_country_guatemala
        Country.GUERNSEY -> R.drawable.img_country_guernsey
        Country.GUINEA -> R.drawable.img_country_guinea
        Country.GUINEA_BISSAU -> R.drawable.img_country_guinea_bissau
        Country.GUYANA -> R.drawable.img_country_guyana
        Country.HAITI -> R.drawable.img_country_haiti
        Country.HONDURAS -> R.drawable.img_country_honduras
        // Also reached by Chinese tags whose region is Taiwan, through the substitution at the top
        // of this method. Their flag therefore matches a tag that names Hong Kong directly.
        Country.HONG_KONG -> R.drawable.img_country_hong_kong
        Country.HUNGARY -> R.drawable.img_country_hungary
        Country.ICELAND -> R.drawable.img_country_iceland
        Country.INDIA -> R.drawable.img_country_india
        Country.INDONESIA -> R.drawable.img_country_indonesia
        Country.IRAN -> R.drawable.img_country_iran
        Country.IRAQ -> R.drawable.img_country_iraq
        Country.IRELAND -> R.drawable.img_country_ireland
        Country.ISLE_OF_MAN -> R.drawable.img_country_isle_of_man
        Country.ISRAEL -> R.drawable.img_country_israel
        Country.ITALY -> R.drawable.img_country_italy
        Country.JAMAICA -> R.drawable.img_country_jamaica
        Country.JAPAN -> R.drawable.img_country_japan
        Country.JERSEY -> R.drawable.img_country_jersey
        Country.JORDAN -> R.drawable.img_country_jordan
        Country.KAZAKHSTAN -> R.drawable.img_country_kazakhstan
        Country.KENYA -> R.drawable.img_country_kenya
        Country.KIRIBATI -> R.drawable.img_country_kiribati
        Country.KOSOVO -> R.drawable.img_country_kosovo
        Country.KUWAIT -> R.drawable.img_country_kuwait
        Country.KYRGYZSTAN -> R.drawable.img_country_kyrgyzstan
        Country.LAOS -> R.drawable.img_country_laos
        Country.LATVIA -> R.drawable.img_country_latvia
        Country.LEBANON -> R.drawable.img_country_lebanon
        Country.LESOTHO -> R.drawable.img_country_lesotho
        Country.LIBERIA -> R.drawable.img_country_liberia
        Country.LIBYA -> R.drawable.img_country_libya
        Country.LIECHTENSTEIN -> R.drawable.img_country_liechtenstein
        Country.LITHUANIA -> R.drawable.img_country_lithuania
        Country.LUXEMBOURG -> R.drawable.img_country_luxembourg
        Country.MACAO -> R.drawable.img_country_macao
        Country.MADAGASCAR -> R.drawable.img_country_madagascar
        Country.MALAWI -> R.drawable.img_country_malawi
        Country.MALAYSIA -> R.drawable.img_country_malaysia
        Country.MALDIVES -> R.drawable.img_country_maldives
        Country.MALI -> R.drawable.img_country_mali
        Country.MALTA -> R.drawable.img_country_malta
        Country.MARSHALL_ISLAND -> R.drawable.img_country_marshall_island
        Country.MARTINIQUE -> R.drawable.img_country_martinique
        Country.MAURITANIA -> R.drawable.img_country_mauritania
        Country.MAURITIUS -> R.drawable.img_country_mauritius
        Country.MAYOTTE -> R.drawable.img_country_mayotte
        Country.MEXICO -> R.drawable.img_country_mexico
        Country.MICRONESIA -> R.drawable.img_country_micronesia
        Country.MOLDOVA -> R.drawable.img_country_moldova
        Country.MONACO -> R.drawable.img_country_monaco
        Country.MONGOLIA -> R.drawable.img_country_mongolia
        Country.MONTENEGRO -> R.drawable.img_country_montenegro
        Country.MONTSERRAT -> R.drawable.img_country_montserrat
        Country.MOROCCO -> R.drawable.img_country_morocco
        Country.MOZAMBIQUE -> R.drawable.img_country_mozambique
        Country.MYANMAR -> R.drawable.img_country_myanmar
        Country.NAMIBIA -> R.drawable.img_country_namibia
        Country.NAURU -> R.drawable.img_country_nauru
        Country.NEPAL -> R.drawable.img_country_nepal
        Country.NETHERLANDS -> R.drawable.img_country_netherlands
        Country.NEW_CALEDONIA -> R.drawable.img_country_new_caledonia
        Country.NEW_ZEALAND -> R.drawable.img_country_new_zealand
        Country.NICARAGUA -> R.drawable.img_country_nicaragua
        Country.NIGER -> R.drawable.img_country_niger
        Country.NIGERIA -> R.drawable.img_country_nigeria
        Country.NIUE -> R.drawable.img_country_niue
        Country.NORFOLK_ISLAND -> R.drawable.img_country_norfolk_island
        Country.NORTHERN_MARIANA_ISLANDS -> R.drawable.img_country_northern_mariana_islands
        Country.NORTH_KOREA -> R.drawable.img_country_north_korea
        Country.NORTH_MACEDONIA -> R.drawable.img_country_north_macedonia
        // Svalbard and Jan Mayen shares the Norway drawable instead of having its own.
        Country.NORWAY,
        Country.SVALBARD_AND_JAN_MAYEN,
        -> R.drawable.img_country_norway

        Country.OMAN -> R.drawable.img_country_oman
        Country.PAKISTAN -> R.drawable.img_country_pakistan
        Country.PALAU -> R.drawable.img_country_palau
        Country.PALESTINE -> R.drawable.img_country_palestine
        Country.PANAMA -> R.drawable.img_country_panama
        Country.PAPUA_NEW_GUINEA -> R.drawable.img_country_papua_new_guinea
        Country.PARAGUAY -> R.drawable.img_country_paraguay
        Country.PERU -> R.drawable.img_country_peru
        Country.PHILIPPINES -> R.drawable.img_country_philippines
        Country.PITCAIRN_ISLANDS -> R.drawable.img_country_pitcairn_islands
        Country.POLAND -> R.drawable.img_country_poland
        Country.PORTUGAL -> R.drawable.img_country_portugal
        Country.PUERTO_RICO -> R.drawable.img_country_puerto_rico
        Country.QATAR -> R.drawable.img_country_qatar
        Country.REPUBLIC_OF_THE_CONGO -> R.drawable.img_country_republic_of_the_congo
        Country.ROMANIA -> R.drawable.img_country_romania
        Country.RUSSIA -> R.drawable.img_country_russia
        Country.RWANDA -> R.drawable.img_country_rwanda
        Country.SAHRAWI_ARAB_DEMOCRATIC_REPUBLIC -> R.drawable.img_country_sahrawi_arab_democratic_republic
        Country.SAINT_BARTS -> R.drawable.img_country_saint_barts
        // The United Kingdom and these territories show the United Kingdom image. Note that England
        // has its own drawable above.
        Country.UNITED_KINGDOM,
        Country.SAINT_HELENA_ASCENSION_AND_TRISTAN_DA_CUNHA,
        Country.SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS,
        -> R.drawable.img_country_united_kingdom

        Country.SAINT_KITTS_AND_NEVIS -> R.drawable.img_country_saint_kitts_and_nevis
        Country.SAINT_LUCIA -> R.drawable.img_country_saint_lucia
        Country.SAINT_VINCENT_AND_THE_GRENADINES -> R.drawable.img_country_saint_vincent_and_the_grenadines
        Country.SAMOA -> R.drawable.img_country_samoa
        Country.SAN_MARINO -> R.drawable.img_country_san_marino
        Country.SAO_TOME_AND_PRINCE -> R.drawable.img_country_sao_tome_and_prince
        Country.SAUDI_ARABIA -> R.drawable.img_country_saudi_arabia
        Country.SENEGAL -> R.drawable.img_country_senegal
        Country.SERBIA -> R.drawable.img_country_serbia
        Country.SEYCHELLES -> R.drawable.img_country_seychelles
        Country.SIERRA_LEONE -> R.drawable.img_country_sierra_leone
        Country.SINGAPORE -> R.drawable.img_country_singapore
        Country.SINT_MAARTEN -> R.drawable.img_country_sint_maarten
        Country.SLOVAKIA -> R.drawable.img_country_slovakia
        Country.SLOVENIA -> R.drawable.img_country_slovenia
        Country.SOLOMON_ISLANDS -> R.drawable.img_country_solomon_islands
        Country.SOMALIA -> R.drawable.img_country_somalia
        Country.SOUTH_AFRICA -> R.drawable.img_country_south_africa
        Country.SOUTH_KOREA -> R.drawable.img_country_south_korea
        Country.SOUTH_SUDAN -> R.drawable.img_country_south_sudan
        Country.SPAIN -> R.drawable.img_country_spain
        Country.SRI_LANKA -> R.drawable.img_country_sri_lanka
        Country.SUDAN -> R.drawable.img_country_sudan
        Country.SURINAME -> R.drawable.img_country_suriname
        Country.SWEDEN -> R.drawable.img_country_sweden
        Country.SWITZERLAND -> R.drawable.img_country_switzerland
        Country.SYRIA -> R.drawable.img_country_syria
        // Reached only for languages other than Chinese, since a Chinese tag with Taiwan was
        // already turned into Hong Kong before this when runs.
        Country.TAIWAN -> R.drawable.img_country_taiwan
        Country.TAJIKISTAN -> R.drawable.img_country_tajikistan
        Country.TANZANIA -> R.drawable.img_country_tanzania
        Country.THAILAND -> R.drawable.img_country_thailand
        Country.TIMOR_LESTE -> R.drawable.img_country_timor_leste
        Country.TOGO -> R.drawable.img_country_togo
        Country.TOKELAU -> R.drawable.img_country_tokelau
        Country.TONGA -> R.drawable.img_country_tonga
        Country.TRINIDAD_AND_TOBAGO -> R.drawable.img_country_trinidad_and_tobago
        Country.TUNISIA -> R.drawable.img_country_tunisia
        Country.TURKEY -> R.drawable.img_country_turkey
        Country.TURKMENISTAN -> R.drawable.img_country_turkmenistan
        Country.TURKS_AND_CAICOS -> R.drawable.img_country_turks_and_caicos
        Country.TUVALU -> R.drawable.img_country_tuvalu
        Country.UGANDA -> R.drawable.img_country_uganda
        Country.UKRAINE -> R.drawable.img_country_ukraine
        Country.UNITED_ARAB_EMIRATES -> R.drawable.img_country_united_arab_emirates
        Country.URUGUAY -> R.drawable.img_country_uruguay
        Country.USA -> R.drawable.img_country_usa
        Country.US_VIRGIN_ISLANDS -> R.drawable.img_country_us_virgin_islands
        Country.UZBEKISTAN -> R.drawable.img_country_uzbekistan
        Country.VANUATU -> R.drawable.img_country_vanuatu
        Country.VATICAN_CITY -> R.drawable.img_country_vatican_city
        Country.VENEZUELA -> R.drawable.img_country_venezuela
        Country.VIETNAM -> R.drawable.img_country_vietnam
        Country.YEMEN -> R.drawable.img_country_yemen
        Country.ZAMBIA -> R.drawable.img_country_zambia
        Country.ZIMBABWE -> R.drawable.img_country_zimbabwe
        // Latin America maps to null here, so the elvis after the when turns it into the unknown
        // image, the same result as any region no branch names.
        RegionCode.LATIN_AMERICA -> null
        // These region codes use dedicated img_region drawables rather than country flags. Each
        // sits in the same when as the Country constants, so one region value selects exactly one
        // branch.
        RegionCode.CANARY_ISLANDS -> R.drawable.img_region_canary_islands
        RegionCode.EUROPEAN_UNION -> R.drawable.img_region_european_union
        RegionCode.INTERNATIONAL_WATERS -> R.drawable.img_region_international_waters
        else -> null
      }
      ) ?: R.drawable.img_country_unknown,
    )
    // Clears any color filter left on this image view, so each call draws the flag drawable in its
    // own colors.
    territoryImageView.clearColorFilter()
    // Derived from the same region as the image. Screen readers therefore describe the flag
    // actually shown, including the Hong Kong substitution for Chinese with Taiwan.
    territoryImageView.contentDescription = region.displayName()

    // A java.util.Locale built from only a language code gives displayLanguage in the default
    // locale's language, and capitalize is applied to that result. For example, code "fr" under an
    // English default yields "French". The country is left empty, so this name never mentions a
    // region, even when the tag has one.
    val name = capitalize(Locale(language.code, "").displayLanguage)
    // Compares the entry's whole tag with the tag parsed from the default Locale's toString form.
    // The highlight therefore depends on LanguageTag.parse producing a value equal to the entry's
    // tag from that string form.
    val isAppLanguage = languageTag == LanguageTag.parse(Locale.getDefault().toString()) // Highlight the current app locale.
    // Looked up on each call through the activity behind this view's context, so the label colors
    // follow the theme style returned at bind time.
    val theme = FeedLogger.dependencies(context).getThemeStyle(context.getActivity())
    with(binding.label) {
      // Both branches set a color. When a row is bound again for a different entry, it never keeps
      // the highlight from the earlier one.
      setTextColor(if (isAppLanguage) theme.primary else theme.onSurface)
      // Order matters: the language name goes on the first line and the translation on the second,
      // joined with the newline separator. For example, "German" appears above the entry's
      // translation text.
      val items = listOf(name, localeTranslation.translation)
      text =
        FeedLogger.textFormatter(context).joinWithSeparator(Separator.NEW_LINE, items)
    }
  }
}
