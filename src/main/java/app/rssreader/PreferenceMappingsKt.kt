/*
 * Maps reader settings to and from a PreferencesExport. toSettings copies a ReaderSettings field
 * by field into a new export, and the three get functions swap null durations for fixed defaults.
 * copyPreferences writes another ReaderSettings into the receiver, clamping counts, orders,
 * speeds, positions and font sizes as it goes rather than rejecting them. The top-level durations
 * and ranges are the defaults and bounds these functions read. sharedState is a Json built once
 * from SharedFlowHolder.sharedState's configuration.
 */
@file:JvmName("PreferenceMappingsKt")

package app.rssreader

import app.functions.ValueTransformer
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import app.preferences2.FontSizePreference

/**
 * Changing these three defaults changes the result of getRefreshInterval, getCleanupInterval and
 * getDownloadRetention for every receiver whose field is null.
 */
val shortDuration: Duration = 2.hours

val mediumDuration: Duration = 30.days

val longDuration: Duration = 45.days

/**
 * Bounds for fontSizeTitle, fontSizeDescription and fontSizeFooter in copyPreferences.
 */
val fontSizeRange: ClosedFloatingPointRange<Float> = 8.0f..50.0f

/**
 * Bounds for playbackSpeed in copyPreferences.
 */
val scaleRange: ClosedFloatingPointRange<Float> = 0.01f..8.0f

/**
 * The cast is unchecked, so ValueTransformer(7) is not verified as a JsonBuilder block where it is
 * cast.
 */
@Suppress("UNCHECKED_CAST")
val sharedState: Json = Json(SharedFlowHolder.sharedState, ValueTransformer(7) as JsonBuilder.() -> Unit)

/**
 * fontSizePreference is always Medium here, whatever the receiver holds.
 */
fun ReaderSettings.toSettings(): PreferencesExport = PreferencesExport(
    uuid = uuid,
    nightMode = nightMode,
    toolbarColor = toolbarColor,
    color = color,
    isOled = isOled,
    preferReadingMode = preferReadingMode,
    useInAppBrowser = useInAppBrowser,
    showReadUnreadButton = showReadUnreadButton,
    showFavoritesButton = showFavoritesButton,
    showShareButton = showShareButton,
    showImagesWhenAvailable = showImagesWhenAvailable,
    useChannelImageAsFallback = useChannelImageAsFallback,
    showTitleWhenAvailable = showTitleWhenAvailable,
    showDescriptionWhenAvailable = showDescriptionWhenAvailable,
    descriptionMaxLines = descriptionMaxLines,
    showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable,
    markItemsAsReadWhenScrolling = markItemsAsReadWhenScrolling,
    markItemAsReadWhenOpening = markItemAsReadWhenOpening,
    refreshOnStartUp = refreshOnStartUp,
    markAllItemAsReadVisible = markAllItemAsReadVisible,
    oneNotificationPerGroupOrChannel = oneNotificationPerGroupOrChannel,
    interstitialAdCount = interstitialAdCount,
    interstitialAdTimestamp = interstitialAdTimestamp,
    playbackSpeed = playbackSpeed,
    networkType = networkType,
    backgroundRefreshInterval = backgroundRefreshInterval,
    deleteReadItemsAfterDays = deleteReadItemsAfterDays,
    deleteUnreadItemsAfterDays = deleteUnreadItemsAfterDays,
    rssReaderFilter = getFilter(),
    fontSizePreference = FontSizePreference.Medium,
    preferUnread = preferUnread,
    downloadedCollapsed = downloadedCollapsed,
    swipeActionStart = swipeActionStart,
    swipeActionEnd = swipeActionEnd,
    customOrderAll = customOrderAll,
    customOrderUnread = customOrderUnread,
    customOrderRead = customOrderRead,
    customOrderFavorites = customOrderFavorites,
    customOrderDownloaded = customOrderDownloaded,
    skipMediaToPositionMs = skipMediaToPositionMs,
    toolbarBehavior = toolbarBehavior,
    fontSizeTitle = fontSizeTitle,
    fontSizeDescription = fontSizeDescription,
    fontSizeFooter = fontSizeFooter,
    textZoom = textZoom,
    notificationCron = notificationCron,
)

/**
 * A null backgroundRefreshInterval gives 2 hours; the next two fall back to 30 and 45 days.
 */
fun ReaderSettings.getRefreshInterval(): Duration = backgroundRefreshInterval ?: shortDuration

/**
 * deleteReadItemsAfterDays already holds a Duration, so it is returned as stored with no
 * conversion from days.
 */
fun ReaderSettings.getCleanupInterval(): Duration = deleteReadItemsAfterDays ?: mediumDuration

fun ReaderSettings.getDownloadRetention(): Duration = deleteUnreadItemsAfterDays ?: longDuration

/**
 * uuid and fontSizePreference are never assigned here, so the receiver keeps its own values for
 * them.
 */
fun ReaderSettings.copyPreferences(preferences: ReaderSettings, clock: Clock) {
    nightMode = preferences.nightMode
    toolbarColor = preferences.toolbarColor
    color = preferences.color
    isOled = preferences.isOled
    preferReadingMode = preferences.preferReadingMode
    useInAppBrowser = preferences.useInAppBrowser
    showReadUnreadButton = preferences.showReadUnreadButton
    showFavoritesButton = preferences.showFavoritesButton
    showShareButton = preferences.showShareButton
    showImagesWhenAvailable = preferences.showImagesWhenAvailable
    useChannelImageAsFallback = preferences.useChannelImageAsFallback
    showTitleWhenAvailable = preferences.showTitleWhenAvailable
    showDescriptionWhenAvailable = preferences.showDescriptionWhenAvailable
    descriptionMaxLines = preferences.descriptionMaxLines
    showCommentsButtonWhenAvailable = preferences.showCommentsButtonWhenAvailable
    markItemsAsReadWhenScrolling = preferences.markItemsAsReadWhenScrolling
    markItemAsReadWhenOpening = preferences.markItemAsReadWhenOpening
    refreshOnStartUp = preferences.refreshOnStartUp
    markAllItemAsReadVisible = preferences.markAllItemAsReadVisible
    oneNotificationPerGroupOrChannel = preferences.oneNotificationPerGroupOrChannel
    // A negative count becomes 0, so -3 gives 0, while positive counts pass unchanged.
    interstitialAdCount = preferences.interstitialAdCount.coerceAtLeast(0)
    val interstitialAdTimestamp2 = preferences.interstitialAdTimestamp
    // The clock is read once, so the comparison and the replacement use the same instant: with now
    // at 1000 and a stored 1500, the result is 1000.
    val moment = clock.now().toEpochMilliseconds()
    // A timestamp later than now is cut back to now; past values are kept.
    interstitialAdTimestamp = if (interstitialAdTimestamp2 > moment) moment else interstitialAdTimestamp2
    // Speeds outside 0.01..8.0 are clamped, so 10.0 becomes 8.0 and 0.0 becomes 0.01.
    playbackSpeed = preferences.playbackSpeed.coerceIn(scaleRange)
    networkType = preferences.networkType
    backgroundRefreshInterval = preferences.backgroundRefreshInterval
    deleteReadItemsAfterDays = preferences.deleteReadItemsAfterDays
    deleteUnreadItemsAfterDays = preferences.deleteUnreadItemsAfterDays
    setFilter(preferences.getFilter())
    preferUnread = preferences.preferUnread
    downloadedCollapsed = preferences.downloadedCollapsed
    swipeActionStart = preferences.swipeActionStart
    swipeActionEnd = preferences.swipeActionEnd
    // Each of the five custom orders keeps null as null, and a set value is floored at 0, so -1
    // becomes 0.
    customOrderAll = preferences.customOrderAll?.coerceAtLeast(0)
    customOrderUnread = preferences.customOrderUnread?.coerceAtLeast(0)
    customOrderRead = preferences.customOrderRead?.coerceAtLeast(0)
    customOrderFavorites = preferences.customOrderFavorites?.coerceAtLeast(0)
    customOrderDownloaded = preferences.customOrderDownloaded?.coerceAtLeast(0)
    toolbarBehavior = preferences.toolbarBehavior
    // Null stays null, and a negative position such as -500 becomes 0 ms.
    skipMediaToPositionMs = preferences.skipMediaToPositionMs?.coerceAtLeast(0L)
    // All three share 8..50, so a size of 1.0 becomes 8.0.
    fontSizeTitle = preferences.fontSizeTitle?.coerceIn(fontSizeRange)
    fontSizeDescription = preferences.fontSizeDescription?.coerceIn(fontSizeRange)
    fontSizeFooter = preferences.fontSizeFooter?.coerceIn(fontSizeRange)
    // Without a text zoom, fall back to the font size preference of an export.
    textZoom = preferences.textZoom ?: (preferences as? PreferencesExport)?.fontSizePreference?.percent
    notificationCron = preferences.notificationCron
}
