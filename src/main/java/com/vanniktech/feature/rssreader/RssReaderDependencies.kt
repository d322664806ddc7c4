/*
 * Assembles the RSS reader feature's shared services from inputs supplied by the caller: a SQL
 * driver, a settings factory, several identifier strings, a logger, a reporter factory and a
 * clock. Properties are built eagerly in declaration order when the object is constructed. The
 * query wrapper comes first and is then handed, with the logger and clock, to the import/export
 * service, while preferences get their own Settings object. Three UnsupportedReporter instances
 * come from the one factory, each with its own tag, exclude set and mode. Recommendations are not
 * stored but recomputed and reshuffled on every call.
 */
package com.vanniktech.feature.rssreader

import com.russhwolf.settings.Settings
import com.squareup.sqldelight.db.SqlDriver
import com.vanniktech.ExcludesMode
import com.vanniktech.UnsupportedReporter
import com.vanniktech.UnsupportedReporterFactory
import com.vanniktech.feature.AppConfiguration
import com.vanniktech.feature.rssreader.importexport.RealRssReaderImportExport
import com.vanniktech.feature.rssreader.importexport.RssReaderImportExport
import com.vanniktech.logging.Logger
import kotlinx.datetime.Clock

/**
 * The constructor takes eleven parameters, which is why the long-parameter-list check is
 * suppressed. settingsFactory and unsupportedReporterFactory are plain parameters, not properties,
 * so they are used only during construction and are not kept afterwards. clock defaults to
 * Clock.System, but a caller may pass another Clock, and that instance reaches importExport.
 */
@Suppress("LongParameterList")
public class RssReaderDependencies(
  internal val sqlDriver: SqlDriver,
  settingsFactory: Settings.Factory,
  public val appConfiguration: AppConfiguration,
  public val bannerHomeId: String,
  public val bannerItemDownloadId: String,
  public val interstitialHomeId: String,
  public val rewardedInterstitialUnlimitedFiltersId: String,
  public val rewardedInterstitialUnlimitedIntervalsId: String,
  public val logger: Logger,
  unsupportedReporterFactory: UnsupportedReporterFactory,
  public val clock: Clock = Clock.System,
) {
  /**
   * This must stay above importExport, because Kotlin runs property initializers in declaration
   * order. If importExport were declared first, it would receive queryWrapper before it was
   * assigned.
   */
  public val queryWrapper: QueryWrapper = createQueryWrapper(sqlDriver)
  /**
   * settingsFactory.create() runs once per RssReaderDependencies instance with no name argument.
   * Every consumer of preferences therefore shares this single Settings object for as long as the
   * dependencies object lives.
   */
  public val preferences: RssReaderPreferences = SettingsRssReaderPreferences(settings = settingsFactory.create())
  /**
   * The service reuses the same queryWrapper, logger and clock that this class exposes, instead of
   * building its own. Reads and writes made through importExport therefore go through the same
   * wrapper, and the same SqlDriver, as the rest of the feature.
   */
  public val importExport: RssReaderImportExport = RealRssReaderImportExport(
    queryWrapper = queryWrapper,
    logger = logger,
    clock = clock,
  )

  /**
   * The exclude set is empty, so the FULL_MATCH mode has no entries to compare against for this
   * reporter. Adding an entry here would only exclude a value matching it exactly, whereas the two
   * reporters below use STARTS_WITH.
   */
  public val unsupportedReporterEncodings: UnsupportedReporter = unsupportedReporterFactory.create(
    tag = "unsupported-encodings2",
    excludes = setOf(),
    excludesMode = ExcludesMode.FULL_MATCH,
  )

  public val unsupportedReporterDateParsingUrls: UnsupportedReporter = unsupportedReporterFactory.create(
    tag = "unsupported-date-parsing-urls2",
    excludes = setOf(
      "http://decatur.11alive.com/feed/rss.xml",
      "http://feeds.feedburner.com/MadameFigaro-Cuisine",
      "http://rss.joins.com/joins_ilgan_list.xml",
      "http://rss.neurotica.name/flux2/franceinfo.xml",
      "http://www.diariopalentino.es/rss",
      "http://www.dragonball-multiverse.com/flux.rss.php",
      "http://www.ebversum.de/rss.xml",
      "http://www.kempen.de/de/rss/veranstaltungen",
      "http://www.latribunadealbacete.es/rss/TALPortada.xml",
      "http://www.youm7.com/rss/SectionRss",
      "https://ctrlhits.online",
      "https://ec.europa.eu/assets/grow/growth/_toolbox/has-rss/rss_en.xml",
      "https://esclusacorrelazione.it/feed-rss.xml",
      "https://feeds.nirankari.org/snmvoicedivine",
      "https://m.theepochtimes.com/feed",
      "https://samharris.org/subscriber-rss",
      "https://timesofindia.indiatimes.com/rssfeeds",
      "https://tuoitre.vn/rss/the-gioi.rss",
      "https://www.enabbaladi.net/feed",
      "https://www.oekotest.de",
      "http://www.washingtonpost.com/rss/homepage",
      "http://sanjesh.org/rss/rss.aspx",
      "https://www.rockauto.com/RSS/vehiclefeeds.php?carcode=1430691",
      "http://veille-emploi-formation.cariforefoccitanie.fr/RSS/Fil_183.xml",
      "http://melon-cirrus.sakura.ne.jp/sow/sow.cgi",
      "http://www.algeriatimes.net/xmlfile/news.xml",
    ),
    excludesMode = ExcludesMode.STARTS_WITH,
  )

  public val unsupportedReporterOutlines: UnsupportedReporter = unsupportedReporterFactory.create(
    tag = "rss-item-download-no-outlines2",
    excludes = setOf(
      "http://3xsexxx.com/tag/teen/feed",
      "http://feeds.feedburner.com/filmjunk",
      "http://feeds.feedburner.com/rc-homemquemordeuocao",
      "http://rss.acast.com/techsmessage",
      "http://s221659.gridserver.com/blackwolf/rss",
      "http://screenshots.example/rss-screenshots.xml",
      "http://vicvault.captainweb.net/vicflux/index.php",
      "http://wsrss.bbc.co.uk/bizdev/bbcminute/bbcminute.rss",
      "http://www.deviante.com.br/podcasts/scicast/feed/",
      "http://www.humbird0.com/rss.xml",
      "https://adbackstage.libsyn.com/rss",
      "https://anchor.fm/s/2c00d0f8/podcast/rss",
      "https://anchor.fm/s/2dc477a0/podcast/rss",
      "https://anchor.fm/s/473e5930/podcast/rss",
      "https://anchor.fm/s/56243be0/podcast/rss",
      "https://anchor.fm/s/7a0479e4/podcast/rss",
      "https://anchor.fm/s/7c77a494/podcast/rss",
      "https://anchor.fm/s/80a39078/podcast/rss",
      "https://anchor.fm/s/814b18c/podcast/rss",
      "https://ankino.xyz/qaa/qaa.xml",
      "https://ankino.xyz/trashfuture_blackwolf_feed.xml",
      "https://api.substack.com/feed/podcast/341848/",
      "https://apolut.net/feed",
      "https://area51.pecknet.com/feed.rss",
      "https://audioboom.com/channels/5035699.rss",
      "https://aylion.fr/RSS/horine_GE.xml",
      "https://channelattitude.com/feed",
      "https://dampfbad.podcaster.de/dampfbad.rss",
      "https://enfdaily.com/feed",
      "https://feed.ausha.co/B1n8QCAm8jg5",
      "https://feed.ipspace.net/podcast/software.gone.wild?rss=1",
      "https://feed.podbean.com/pacificcentury/feed.xml",
      "https://feedpress.me/erf-plus-wortzumtag-podcast",
      "https://feeds.acast.com/public/shows/6105626053204f0019234612",
      "https://feeds.acast.com/public/shows/612d51c9c6e18e00145085c9",
      "https://feeds.feedburner.com/chapotraphouseblackwolffeedchapopremiumfeedbootleg",
      "https://feeds.megaphone.fm/ADV2256857693",
      "https://feeds.megaphone.fm/badwomen",
      "https://feeds.megaphone.fm/CSIS6301448962",
      "https://feeds.megaphone.fm/pekingology",
      "https://feeds.megaphone.fm/TPC2985326322",
      "https://feeds.redcircle.com/64a89f88-a245-4098-8d8d-496325ec4f74",
      "https://feeds.soundcloud.com/playlists/soundcloud:playlists:432476748/sounds.rss",
      "https://feeds.sounder.fm/7738/rss.xml",
      "https://finding-van-gogh.podigee.io/feed/mp3",
      "https://gueri-eros.lepodcast.fr/rss",
      "https://hannibal.podigee.io/feed/mp3",
      "https://hubermanlab.libsyn.com/rss",
      "https://huhlehoop.de/feed",
      "https://kus-projekt.de/feed/",
      "https://lanz-precht.podigee.io/feed/mp3",
      "https://lharris.libsyn.com/rss",
      "https://logbuch-netzpolitik.de/feed/mp3",
      "https://mostlynitpicking.libsyn.com/rss",
      "https://mostlynitpicking.libsyn.com/rss",
      "https://nakedbiblepodcast.com/feed/podcast",
      "https://omny.fm/shows/team-a/playlists/team-a.rss",
      "https://penne24.de/?feed=mp3",
      "https://pod-steh-uns-bei.podigee.io/feed/mp3",
      "https://podcast.posttv.com/itunes/post-reports.xml",
      "https://podcast.rtvslo.si/zivooke.xml",
      "https://radiofrance-podcast.net/podcast09",
      "https://rss.art19.com/china-stories",
      "https://rss.art19.com/sinica",
      "https://siftrss.com/f/eqn3Nv1d0lj",
      "https://spokenbyelswyth.com/feed/podcast/",
      "https://steadyhq.com/rss/cf98b4e5-7666-4f52-b851-ab610a789ffe",
      "https://storyfm.cn/feed/episodes",
      "https://unregistered.blubrry.net/feed/podcast",
      "https://v0lvev.podcaster.de/krolopundjorns.rss",
      "https://www.ferra.ru/export/articles-rss.xml",
      "https://www.francaisavecpierre.com/feed/podcast/",
      "https://www.gamespodcast.de/geschenk/archiv",
      "https://www.gamestar.de/plus/podcast",
      "https://www.iceagefarmer.com/feed",
      "https://www.ivoox.com/feed_fg_f1147805_filtro_1.xml",
      "https://www.jumpradio.de/podcasts/boettchers-tagebuch/podcast-boettchers-tagebuch-100-podcast.xml",
      "https://www.mdr.de/nachrichten/podcast/kekule-corona/kompass-104-podcast.xml",
      "https://www.monde-diplomatique.fr/podcast/rss",
      "https://www.omnycontent.com/d/playlist/5c477245-2cc5-4b04-8712-aced013ec5fb/dbd36011-9849-4b9f-9ddd-acf3014aab21/1c512cc3-c021-418c-a71f-acf3014aab38/podcast.rss",
      "https://www.patreon.com/rss/cumtownRSS",
      "https://www.patreon.com/rss/glasscannon",
      "https://www.patreon.com/rss/kelleyharrell",
      "https://www.patreon.com/rss/lesdenisdrolet",
      "https://www.patreon.com/rss/Madamelilith",
      "https://www.patreon.com/rss/ohgodwhatnow",
      "https://www.patreon.com/rss/OptionsMillionaire",
      "https://www.patreon.com/rss/scp_pod",
      "https://www.patreon.com/rss/spokenbyelswyth",
      "https://www.patreon.com/rss/thetimdillonshow",
      "https://www.patreon.com/rss/thetimdilonshiw",
      "https://www.patreon.com/rss/theyard",
      "https://www.patreon.com/rss/trashfuture",
      "https://www.pbs.org/newshour/feeds/rss/podcasts/show",
      "https://www.rbb-online.de/rbbkultur/podcasts/marcel-proust/auf-der-suche-nach-der-verlorenen-zeit-podcast.xml/feed=podcast.xml",
      "https://www.spreaker.com/show/4771569/episodes/feed",
      "https://www.swr.de/~podcast/swr1/bw/leute-video-podcast-100.xml",
      "https://www.voachinese.com/podcast",
      "https://www.voachinese.com/podcast/video.aspx?count=50&zoneId=1904",
    ),
    excludesMode = ExcludesMode.STARTS_WITH,
  )

  /**
   * locales and currentUrls are passed unchanged to RssRecommendation.of. This method adds only
   * the shuffling step on top of that call.
   */
  public fun recommendations(locales: List<String>, currentUrls: Set<String>): List<RssRecommendation> {
    // shuffled() returns a new list in random order using the default Random, and nothing here is
    // cached. Two calls with the same locales and URLs therefore contain the same recommendations
    // but can order them differently. For example, a result of [A, B, C] might come back as [C, A,
    // B] on one call and [B, C, A] on the next.
    return RssRecommendation.of(locales, currentUrls).shuffled()
  }
}
