/*
 * Builds the app's dependency graph in one constructor and exposes it as fields. The graph
 * includes SQLDelight-backed query and database wrappers, one shared Ktor HTTP client, preference
 * stores, persistent filter sets, and the refresher and downloaders that use them. The init block
 * assigns fields in a fixed order because later objects take earlier ones: settings and
 * feedRepository must exist before rssDatabase, sync, notifications and import/export are built.
 * The instance methods turn stored channels or a newly entered URL into FetchParameters for fetch,
 * and build preference descriptors for a channel or directory. They also clean the database and
 * image cache and write the subscriptions to an OPML file. Companion helpers classify fetch
 * failures, compare URLs against a set and format dimension labels.
 */
package app.rssreader

import app.feed.loadFeed
import io.reactivex.rxjava3.core.Single
import app.cache.strategy.EtagCachingStrategy
import app.cache.strategy.FetchParameter
import app.cache.strategy.FetchParameters
import app.cache.strategy.FetchReason
import app.cache.strategy.ForceNetworkCachingStrategy
import app.cache.strategy.LastModifiedCachingStrategy
import app.cache.strategy.Refresher
import app.cache.strategy.TtlCachingStrategy
import app.cash.sqldelight.db.SqlDriver
import app.channels.items.ChannelsItem
import app.channels.items.ChannelsItemChannel
import app.channels.items.ChannelsItemDirectory
import app.core.AppDependencies
import app.core.LogScope
import app.core.CoreApplication
import app.duration.DurationConverter
import app.export.OpmlOutline
import app.export.OpmlOutlineEntry
import app.files.DirectoryType
import app.storage.MatchMode
import app.storage.PersistentSetFilter
import app.storage.TextUtils2
import app.http.UrlEquality
import feedsearch.RealChannelSearch
import app.rssreader.theming.DarkModeProvider
import app.notificationmanager.RssReaderAppNotificationManager
import rssreader.schema.RssReaderQueryWrapper
import rssreader.importexport.ImportDependencies
import app.rssreader.ui.AccentColor
import app.filter.RssReaderFilter
import app.settings.AppComponents
import app.settings.AppConfiguration
import app.settings.TextFormatter
import app.storage.fs.FileSystemOps
import app.storage.fs.FileWriteException
import app.storage.fs.RootedFileSystem
import app.sync.SubscriptionSync
import app.rss.download.RssItemDownloader
import image.download.ImageDownloader
import app.version.VersionInfo
import app.preferences.Settings
import app.preferences.SharedPreferencesSettings
import androidx.appcompat.app.AppCompatDelegate
import com.vanniktech.feature.rssreader.preference.RssReaderPreference
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTypeChannel
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTypeDirectory
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.ui.Color
import com.vanniktech.ui.theming.ThemeManager
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.engine.HttpClientEngine
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import okio.Buffer
import okio.buffer
import okio.use

/**
 * The SqlDriver named dispatchers goes to both the query wrapper and the database wrapper, and
 * actionsContext is the engine behind the single HTTP client. fileSystem is handed only to the
 * image downloader, while cacheStore serves the database, the item downloader and OPML export.
 */
class RssReaderDependencies(
    dispatchers: SqlDriver,

    settingsFactory: SharedPreferencesSettings.SharedPreferencesSettingsFactory,

    appSettings: AppConfiguration,

    logger: LogScope,

    application: RssReaderApplication,

    actionsContext: HttpClientEngine,

    fileSystem: RootedFileSystem,

    cacheStore: RootedFileSystem,

    notificationManager: RssReaderAppNotificationManager,
) : AppComponents() {

    override val configuration: AppConfiguration = appSettings

    val bannerAdUnit: String = "banner-320x50"

    val bannerAdUnitFallback: String = "banner-320x50"

    val interstitialAdUnit: String = "interstitial"

    val rewardedAdUnit: String = "rewarded-video"

    val rewardedAdUnitFallback: String = "rewarded-video"

    /**
     * init passes clock to most components and exportOpml uses it for file names, so it has to be
     * assigned before init runs, which its position above the block provides.
     */
    override val clock: Clock = Clock.System

    override val logScope: LogScope = logger

    val application: CoreApplication = application

    val fileSystem: FileSystemOps = fileSystem

    val cacheStore: FileSystemOps = cacheStore

    val notificationManager: RssReaderAppNotificationManager = notificationManager

    /**
     * The fields from here down are only declared; each one is assigned exactly once in init.
     */
    val feedRepository: RssReaderQueryWrapper

    override val settings: RssReaderPreferences

    val rssDatabase: RssReaderSqldelightDatabase

    val subscriptionSync: SubscriptionSync

    /**
     * A separate preference store named "rss-reader-notifications", also given to
     * notificationsHelper.
     */
    val notificationChannel: Settings

    val notificationsHelper: AppDependencies

    val databaseCleanUp: ImageDownloader

    val refresher: Refresher

    override val versionInfo: VersionInfo

    val localesFilter: PersistentSetFilter

    val tooManyEnclosuresFilter: PersistentSetFilter

    val rssItemDownloadFilter: PersistentSetFilter

    internal val feedLoader: RealChannelSearch

    val feedUpdater: RssItemDownloader

    val importExport: ImportDependencies

    init {
        // Three duration converters, the first in minutes and the other two in days; their
        // argument order decides which column gets which unit.
        val directoryAdapter = Directory.DirectoryAdapters(
            DurationConverter(DurationUnit.MINUTES),
            DurationConverter(DurationUnit.DAYS),
            DurationConverter(DurationUnit.DAYS),
        )
        // Same layout as the directory adapters plus a fourth converter in milliseconds; the order
        // must match the adapter's parameters.
        val channelAdapter = Channel.ColumnAdapters(
            DurationConverter(DurationUnit.MINUTES),
            DurationConverter(DurationUnit.DAYS),
            DurationConverter(DurationUnit.DAYS),
            DurationConverter(DurationUnit.MILLISECONDS),
        )
        // Built first because rssDatabase, subscriptionSync, notificationsHelper and importExport
        // all take it.
        feedRepository = RssReaderQueryWrapper(
            dispatchers,
            channelAdapter,
            directoryAdapter,
            Item,
            ItemDownload,
        )

        // One converter instance is shared by the refresher, channel search and item downloader.
        val feedParser = ThrowableReasonConverter()
        // This single client is shared by image downloads, refreshes, channel search and item
        // downloads, so they all follow redirects.
        val httpClient = HttpClient(actionsContext) {
            followRedirects = true
            // The feed requests set a per-request timeout, which needs this plugin.
            install(HttpTimeout)
        }

        // Assigned before rssDatabase and the other consumers below, which read it; versionInfo
        // later calls create with the same null argument.
        settings = RssReaderPreferences(settingsFactory.create(null))

        // Every PersistentSetFilter built here and the refresher share this one store, and each
        // filter keeps its values under its own key.
        val unsupportedReporter = settingsFactory.create("unsupported-reporter")
        // With STARTS_WITH, a prefix such as "video/x-" covers any value that begins with it, for
        // example "video/x-flv".
        val enclosuresFilter = PersistentSetFilter(
            setOf(
                "Business", "None", "UNUSED", "application/x-iso9660-image",
                "application/x-nzb", "audio/midi", "category_url", "false", "image/xyz", "image_description",
                "text/oembed", "unknown", "url", "video/html", "video/x-", "video/x-ms-wmv", "video/youtube",
            ),
            MatchMode.STARTS_WITH,
            "enclosures",
            unsupportedReporter,
        )

        // Gets the IO and Main dispatchers, the driver, cacheStore and the enclosures filter; it
        // must follow settings and feedRepository.
        rssDatabase = RssReaderSqldelightDatabase(
            Dispatchers.IO,
            Dispatchers.Main,
            dispatchers,
            cacheStore,
            feedRepository,
            clock,
            settings,
            application,
            appSettings,
            enclosuresFilter,
        )

        subscriptionSync = SubscriptionSync(feedRepository, settings, clock)

        notificationChannel = settingsFactory.create("rss-reader-notifications")

        notificationsHelper = AppDependencies(feedRepository, settings, notificationChannel, clock, logger)

        databaseCleanUp = ImageDownloader(clock, fileSystem, httpClient)

        // Receives unsupportedReporter and feedParser, the same store and converter used elsewhere
        // in this graph.
        refresher = Refresher(clock, httpClient, rssDatabase, unsupportedReporter, feedParser)

        versionInfo = VersionInfo(settingsFactory.create(null), clock)

        // The languages and countries filters start empty and go only to channel search; their
        // stored values are removed at the end of init.
        val languagesFilter = PersistentSetFilter(emptySet(), MatchMode.FULL_MATCH, "languages", unsupportedReporter)
        val countriesFilter = PersistentSetFilter(emptySet(), MatchMode.FULL_MATCH, "countries", unsupportedReporter)
        // Starts empty and is exposed but not passed to any component built here.
        localesFilter = PersistentSetFilter(emptySet(), MatchMode.FULL_MATCH, "locales", unsupportedReporter)

        // Feed URL prefixes stored under "too-many-enclosures"; it is exposed as a field and not
        // handed to any component here.
        tooManyEnclosuresFilter = PersistentSetFilter(
            setOf(
                "http://eromazofu.com/feed",
                "https://travail-emploi.gouv.fr/spip.php?page=backend", "https://trashbox.ru/feed",
                "http://www.ferra.ru/export/articles-rss.xml",
            ),
            MatchMode.STARTS_WITH,
            "too-many-enclosures",
            unsupportedReporter,
        )

        // Feed URL prefixes under "rss-item-download-no-outlines", matched by prefix like the
        // filters above.
        rssItemDownloadFilter = PersistentSetFilter(
            setOf(
                "http://feeds.feedburner.com/filmjunk",
                "http://feeds.feedburner.com/nauka-xxi-wieku", "https://anchor.fm/s/473e5930/podcast/rss",
                "https://anchor.fm/s/c03d674/podcast/rss",
                "https://feeds.glow.fm/listeners/feeds/LISTENER_FEED_ID.xml",
                "https://feeds.megaphone.fm/ADV2256857693",
                "https://feeds.redcircle.com/64a89f88-a245-4098-8d8d-496325ec4f74",
                "https://hubermanlab.libsyn.com/rss", "https://open.firstory.me/rss/user/cklqae6gy388f0892i2qmv851",
                "https://podcaster.in.ua/category/channel/vmistozher/feed",
                "https://streamgestoeber.podigee.io/feed/mp3",
                "https://www.ndr.de/fernsehen/sendungen/extra_3/audio-podcast/index.xml",
                "https://www.patreon.com/rss/LastStandMedia", "https://www.patreon.com/rss/theofficialpodcast",
                "https://feeds.economist.com/v1/rss/the-economist-podcasts/006a72e4-9f66-48f6-9cd1-c307cc714427",
                "https://anchor.fm/s/b73bac10/podcast/rss", "http://hmarochos.kiev.ua/feed",
                "https://feed.podbean.com/example-user/feed.xml", "https://feeds.megaphone.fm/PDS3666998460",
                "https://politik-mit-annewill.podigee.io/feed/mp3", "https://rss.podfora.com/stone-choir/",
                "http://radiofrance-podcast.net/podcast09/rss_14312.xml",
                "https://herohero.co/services/functions/rss-feed", "https://radiofrance-podcast.net/podcast09",
                "https://fapi-top.prisasd.com/podcast/maximafm/climax/itunestfp/podcast.xml",
                "https://meinpodcast.de/cyber-of-criminal-wahre-cyber-true-crime/feed",
                "https://www.radiosvoboda.org/podcast/?zoneId=20032", "https://myxxxbase.com/tag/example-person/feed",
                "https://ohneaktienwirdschwer.podigee.io/feed/mp3",
                "https://www.spreaker.com/show/727276/episodes/feed", "https://www.wrint.de/feed/podcast/",
                "https://feeds.captivate.fm/2402/",
                "https://csu.au.panopto.com/Panopto/Podcast/Podcast.ashx?courseid=9f78bf64-a06c-41ad-9fd7-b03b0046c4f1&type=mp3",
                "https://www.omnycontent.com/d/playlist/67682ce6-d1e9-437d-bd7e-b12201270fe1/db361437-675f-40f8-98cf-b18100cebcd3/d8614df4-2c8a-4c5b-9d6f-b18100cebce1/podcast.rss",
            ),
            MatchMode.STARTS_WITH,
            "rss-item-download-no-outlines",
            unsupportedReporter,
        )

        // Takes the languages and countries filters built above.
        feedLoader = RealChannelSearch(httpClient, feedParser, languagesFilter, countriesFilter)

        feedUpdater = RssItemDownloader(httpClient, cacheStore, rssDatabase, feedParser, clock)

        // The backup export and import read and write the same queries and preferences.
        importExport = ImportDependencies(feedRepository, settings, clock)

        // Applies the saved night mode to AppCompat while the graph is being built.
        AppCompatDelegate.setDefaultNightMode(settings.nightMode.mode)

        // Runs after the filters using the "languages" and "countries" keys are built, and clears
        // what unsupportedReporter stores under those keys and under "missing-encodings".
        PersistentSetFilter.SetRemover.removeStoredValues(unsupportedReporter, "missing-encodings")
        PersistentSetFilter.SetRemover.removeStoredValues(unsupportedReporter, "languages")
        PersistentSetFilter.SetRemover.removeStoredValues(unsupportedReporter, "countries")
    }

    /**
     * Whether the theme is dark comes from the provider passed in, not from settings.nightMode.
     */
    override fun getThemeStyle(nightModeProvider: DarkModeProvider): ThemeManager {
        val defaultColor = AccentColor.ORANGE

        // A missing color falls back to orange, the same color used as the default.
        return ThemeManager(
            nightModeProvider.isDarkMode,
            Color(settings.color?.argb ?: defaultColor.color),
        )
    }

    /**
     * The database cleanup runs on the database's own dispatcher and finishes before stale images
     * are evicted; if cleanUp throws, eviction is skipped.
     */
    suspend fun performDatabaseCleanUp() {
        withContext(rssDatabase.dispatcher) {
            rssDatabase.cleanUp()
        }

        databaseCleanUp.evictStale()
    }

    companion object {
        /**
         * Wrapped and Nested results are judged by their inner result. Connectivity, SSL and
         * redirect-limit failures count as non-fatal, and HTTP statuses only when canReport is set.
         */
        fun isErrorFatal(result: FetchFailureReason): Boolean {
            // Nesting is followed to the innermost reason. For example, FetchFailedReason around
            // ReasonNoInternetConnection gives false, and ItemDownloadFailed around
            // ReasonParsingException gives true.
            return when (result) {
                // Wrapping results are judged by the result they contain.
                is FetchFailedReason -> isErrorFatal(result.reason)
                is HttpStatusFailureReason -> result.canReport
                is ReasonInvalidRssUrl -> true
                is ItemDownloadFailed -> isErrorFatal(result.reason)
                is ReasonParsingException -> true
                is ReasonNoInternetConnection -> false
                is ItemPlayingFailed -> true
                is ReasonSslError, is ReasonTooManyRedirects -> false
                is ReasonUnknown -> true
            }
        }

        /**
         * Compares with UrlEquality.sameUrl instead of plain string equality; an empty set gives
         * false.
         */
        fun containsImpl(url: String, urls: Set<String>): Boolean {
            return urls.any { UrlEquality.sameUrl(it, url) }
        }

        /**
         * The display title is the custom title, falling back to the channel title, with blank
         * strings treated as missing. The second argument, which addFeedUrl fills from
         * ignoreImages, is false here.
         */
        fun List<Channel>.toFeedParametersFrom(
            updateReason: FetchReason
        ): FetchParameters {
            val items = map { channel ->
                FetchParameter(
                    channel.url,
                    false,
                    TextUtils2.blankToNull(channel.customTitle) ?: TextUtils2.blankToNull(channel.title),
                    channel.customOrder,
                    null,
                    null,
                    when {
                        // The first caching field that is set wins, in the order etag,
                        // lastModified, ttl. A channel with both an etag and lastModified
                        // therefore gets EtagCachingStrategy, and one with none of the three is
                        // forced to the network.
                        channel.etag != null -> EtagCachingStrategy(channel.etag)
                        channel.lastModified != null -> LastModifiedCachingStrategy(
                            channel.lastModified
                        )

                        channel.ttl != null -> TtlCachingStrategy(channel.ttl)
                        else -> ForceNetworkCachingStrategy
                    },
                    channel.lastRefreshDuration,
                )
            }

            // The third argument is left empty, unlike addFeedUrl, which fills it with every known
            // channel URL.
            return FetchParameters(
                updateReason,
                items,
                emptySet(),
            )
        }

        /**
         * The marker goes in front when options.enabled is set and behind otherwise; a raw "2"
         * becomes "x2" or "2x".
         */
        fun formatDimension(value: Float, options: TextFormatter): String {
            val raw = TextUtils2.formatNumber(value.toDouble())
            return if (options.enabled) {
                "x$raw"
            } else {
                "$raw"+"x"
            }
        }
    }

    /**
     * Fetches the feeds of [fetchParameters] in the background (FeedLoaderKt.loadFeed); the result
     * tells which of them failed.
     */
    fun fetch(fetchParameters: FetchParameters): Single<TypedBase<Unit>> = loadFeed(this, fetchParameters)

    fun downloadChannels(
        selection: RssReaderFilter,
        fetchReason: FetchReason,
    ): FetchParameters {
        // A filter without channels (null or empty) reads every channel row. Otherwise only the
        // filter's channels are read.
        val channels = if (selection.hasNoChannels()) {
            // executeAsList runs the query on the calling thread and loads every row at once.
            rssDatabase.database.channelQueries.all().executeAsList()
        } else {
            rssDatabase.channels(selection.channels ?: emptySet())
        }

        // Each channel becomes one FetchParameter whose strategy is picked by the order in
        // toFeedParametersFrom.
        return channels.toFeedParametersFrom(fetchReason)
    }

    /**
     * Returns null when the channel id has no row.
     */
    fun createChannelPreference(
        channelId: String,
        prefix: String,
    ): RssReaderPreference? {
        val channel = rssDatabase.channel(channelId)
            ?: return null

        val directoryId = channel.directoryId
        // With the setting on, a channel "c1" in directory "d1" uses "d1", and the same channel
        // without a directory uses "c1". With it off, every channel shares "background-refresh".
        val preferenceId = when {
            settings.oneNotificationPerGroupOrChannel -> directoryId ?: channel.id
            else -> "background-refresh"
        }

        // The name falls back from custom title to title to the URL, so it is never null.
        // Directory options are added only when the channel has a directory whose row exists.
        return RssReaderPreference(
            preferenceId,
            RssReaderPreferenceTypeChannel(channelId),
            RssReaderPreferenceOptions(
                TextUtils2.blankToNull(channel.customTitle) ?: TextUtils2.blankToNull(channel.title) ?: channel.url,
                channel.refreshOnStartUp,
                channel.showReadUnreadButton,
                channel.showFavoritesButton,
                channel.showShareButton,
                channel.showImagesWhenAvailable,
                channel.useChannelImageAsFallback,
                channel.showTitleWhenAvailable,
                channel.showDescriptionWhenAvailable,
                channel.showCommentsButtonWhenAvailable,
                channel.preferReadingMode,
                channel.useInAppBrowser,
                channel.markItemAsReadWhenOpening,
                channel.markItemsAsReadWhenScrolling,
                channel.descriptionMaxLines,
                channel.backgroundRefreshInterval,
                channel.deleteReadItemsAfterDays,
                channel.deleteUnreadItemsAfterDays,
                channel.skipMediaToPositionMs,
                channel.fontSizeTitle,
                channel.fontSizeDescription,
                channel.fontSizeFooter,
            ),
            directoryId?.let(rssDatabase::directory)?.toPreferenceOptions(),
            settings.toPreferenceOptionsWithDefaults(prefix, true),
        )
    }

    /**
     * Returns null when the directory id has no row; unlike channels, its preference id is always
     * its own id.
     */
    fun createDirectoryPreference(
        directoryId: String,
        prefix: String,
    ): RssReaderPreference? {
        val directory = rssDatabase.directory(directoryId) ?: return null

        return RssReaderPreference(
            directory.id,
            RssReaderPreferenceTypeDirectory(directory.id, directory.color),
            directory.toPreferenceOptions(),
            null,
            settings.toPreferenceOptionsWithDefaults(prefix, true),
        )
    }

    /**
     * Builds a single forced-network request tagged ADDED_URL.
     */
    fun addFeedUrl(
        url: String,
        prefix: String?,
        ignoreImages: Boolean,
    ): FetchParameters {
        val fetchReason = FetchReason.ADDED_URL
        val inputItems = FetchParameter(
            url,
            ignoreImages,
            null,
            null,
            prefix,
            null,
            ForceNetworkCachingStrategy,
            null,
        ).let(::listOf)

        // All stored channel URLs, as a set, go in the third argument of the result.
        val itemTexts = rssDatabase.channelUrls()
            .toSet()

        return FetchParameters(
            fetchReason,
            inputItems,
            itemTexts,
        )
    }

    /**
     * Depends on the row order of channelDirectory. Each channel with a directoryId is merged into
     * whatever outline was added last, so a directory must come directly before its channels.
     */
    fun exportOpml(): String {
        val nodes = mutableListOf<OpmlOutline>()
        // Items of any other type are skipped by the else branch below.
        val items = rssDatabase.toChannelsItems(rssDatabase.database.channelQueries.channelDirectory().executeAsList())
            .filterIsInstance<ChannelsItem>()

        for (item in items) {
            when (item) {
                is ChannelsItemChannel -> {
                    val child = OpmlOutlineEntry(
                        text = item.channel.channelTitle,
                        title = item.channel.channelTitle,
                        xmlUrl = item.channel.channelUrl,
                        htmlUrl = item.channel.channelUrl,
                    )

                    // A channel inside a directory is appended to the directory outline added last.
                    val newNode = when (item.channel.directoryId) {
                        // A channel without a directory gets its own outline with null text and
                        // title. For rows [directory "News", a, b in News, c without directory]
                        // the result is [News{a, b}, null{c}].
                        null -> OpmlOutline(
                            null,
                            null,
                            listOf(child),
                        )

                        else -> nodes.removeAt(nodes.lastIndex).let { node ->
                            OpmlOutline(
                                node.text,
                                node.title,
                                node.entries + child,
                            )
                        }
                    }

                    nodes.add(newNode)
                }

                is ChannelsItemDirectory -> {
                    val newNode = OpmlOutline(
                        item.name,
                        item.name,
                        emptyList(),
                    )

                    nodes.add(newNode)
                }

                else -> continue
            }
        }

        // Each node's toString output is inserted as is, joined by newlines; trimMargin strips the
        // "|" margins and drops the blank first and last lines.
        val payload = """
        |<opml version="2.0">
        |  <body>
        |${nodes.joinToString(
            separator = "\n",
        ) { node ->
            node.toString()
        }}
        |  </body>
        |</opml>
    """.trimMargin()

        val directory = opmlPath
        // The export directory is created inside cacheStore before the file is written.
        cacheStore.createDirectory(directory)

        // The name ends in the current epoch milliseconds, for example
        // "rss-reader-opml-1700000000000", so two exports in the same millisecond get the same
        // name.
        val newName = "rss-reader-opml-${clock.now().toEpochMilliseconds()}"
        val file = directory.resolve(DirectoryType.XML.fileName(newName))

        // The whole document is held in memory and written in one go.
        val buffer = Buffer()
        buffer.writeUtf8(payload)

        // use closes the sink even when writing fails, and any failure is rethrown as
        // FileWriteException carrying the target file.
        try {
            cacheStore.sink(file).buffer().use { sink ->
                sink.writeAll(buffer)
            }
        } catch (throwable: Throwable) {
            throw FileWriteException(file, throwable)
        }

        // Callers get the canonical path of the written file, not the content.
        return cacheStore.canonicalPath(file)
    }
}
