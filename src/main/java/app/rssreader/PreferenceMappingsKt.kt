package app.rssreader

import app.functions.ValueTransformer
import app.preferences2.FontSizePreference
import fm.MappedState
import fm.mapState
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import tl.Clock

/**
 * Default for getRefreshInterval when no stored value exists.
 */
val shortDuration: Duration = 2.hours

val mediumDuration: Duration = 30.days

val longDuration: Duration = 45.days

/**
 * Bounds for brightness, fontSize and scale in copyPreferences.
 */
val fontSizeRange: ClosedFloatingPointRange<Float> = 8.0f..50.0f

/**
 * Bounds for opacity in copyPreferences.
 */
val scaleRange: ClosedFloatingPointRange<Float> = 0.01f..8.0f

val sharedState: MappedState = mapState(SharedFlowHolder.sharedState, ValueTransformer(7))

/**
 * fontSizePreference is always MEDIUM here, whatever the receiver holds.
 */
fun ReaderSettings.toSettings(): PreferencesExport = PreferencesExport(
    uuid = uuid,
    nightMode = nightMode,
    toolbarColor = toolbarColor,
    color = color,
    isExpanded = isExpanded,
    removeRead = removeRead,
    showBadges = showBadges,
    rememberPosition = rememberPosition,
    swipeEnabled = swipeEnabled,
    nightMode2 = nightMode2,
    showFeedCount = showFeedCount,
    vibrate = vibrate,
    keepAwake = keepAwake,
    autoPlay = autoPlay,
    columnCount = columnCount,
    showUnread = showUnread,
    showTitles = showTitles,
    highlight = highlight,
    showThumbnailsFlag = showThumbnailsFlag,
    isCompact = isCompact,
    isAutoRefresh = isAutoRefresh,
    isSwipeEnabled = isSwipeEnabled,
    textLines = textLines,
    snoozeUntil = snoozeUntil,
    opacity = opacity,
    networkType = networkType,
    textColor = textColor,
    accentColor2 = accentColor2,
    backgroundColor = backgroundColor,
    rssReaderFilter = rssReaderFilter,
    fontSizePreference = FontSizePreference.MEDIUM,
    isFullscreen = isFullscreen,
    swipeActionStart = swipeActionStart,
    swipeActionEnd = swipeActionEnd,
    maxLines = maxLines,
    padding = padding,
    animationSpeed = animationSpeed,
    lineSpacing = lineSpacing,
    minLines = minLines,
    lastSyncTime = lastSyncTime,
    toolbarBehavior = toolbarBehavior,
    brightness = brightness,
    fontSize = fontSize,
    scale = scale,
    pageSize = pageSize,
    layout = layout,
)

/**
 * A null textColor gives 2 hours; the next two fall back to 30 and 45 days.
 */
fun ReaderSettings.getRefreshInterval(): Duration = textColor ?: shortDuration

fun ReaderSettings.getCleanupInterval(): Duration = accentColor2 ?: mediumDuration

fun ReaderSettings.getDownloadRetention(): Duration = backgroundColor ?: longDuration

/**
 * Copies every field but uuid, clamping numbers; nullable fields that are null stay null.
 */
fun ReaderSettings.copyPreferences(preferences: ReaderSettings, clock: Clock) {
    nightMode = preferences.nightMode
    toolbarColor = preferences.toolbarColor
    color = preferences.color
    isExpanded = preferences.isExpanded
    removeRead = preferences.removeRead
    showBadges = preferences.showBadges
    rememberPosition = preferences.rememberPosition
    swipeEnabled = preferences.swipeEnabled
    nightMode2 = preferences.nightMode2
    showFeedCount = preferences.showFeedCount
    vibrate = preferences.vibrate
    keepAwake = preferences.keepAwake
    autoPlay = preferences.autoPlay
    columnCount = preferences.columnCount
    showUnread = preferences.showUnread
    showTitles = preferences.showTitles
    highlight = preferences.highlight
    showThumbnailsFlag = preferences.showThumbnailsFlag
    isCompact = preferences.isCompact
    isAutoRefresh = preferences.isAutoRefresh
    isSwipeEnabled = preferences.isSwipeEnabled
    // Negative counts become 0, for example -3 becomes 0.
    textLines = preferences.textLines.coerceAtLeast(0)
    val snoozeUntil2 = preferences.snoozeUntil
    val moment = clock.now().toMillis()
    // A snooze time later than now is cut back to now; past values are kept.
    snoozeUntil = if (snoozeUntil2 > moment) moment else snoozeUntil2
    // For example 0.0 becomes 0.01 and 12.0 becomes 8.0.
    opacity = preferences.opacity.coerceIn(scaleRange)
    networkType = preferences.networkType
    textColor = preferences.textColor
    accentColor2 = preferences.accentColor2
    backgroundColor = preferences.backgroundColor
    rssReaderFilter = preferences.rssReaderFilter
    isFullscreen = preferences.isFullscreen
    swipeActionStart = preferences.swipeActionStart
    swipeActionEnd = preferences.swipeActionEnd
    maxLines = preferences.maxLines?.coerceAtLeast(0)
    padding = preferences.padding?.coerceAtLeast(0)
    animationSpeed = preferences.animationSpeed?.coerceAtLeast(0)
    lineSpacing = preferences.lineSpacing?.coerceAtLeast(0)
    minLines = preferences.minLines?.coerceAtLeast(0)
    toolbarBehavior = preferences.toolbarBehavior
    lastSyncTime = preferences.lastSyncTime?.coerceAtLeast(0L)
    // All three share 8..50, so a scale of 1.0 becomes 8.0.
    brightness = preferences.brightness?.coerceIn(fontSizeRange)
    fontSize = preferences.fontSize?.coerceIn(fontSizeRange)
    scale = preferences.scale?.coerceIn(fontSizeRange)
    // Without a page size, fall back to the font size preference of an export.
    pageSize = preferences.pageSize ?: (preferences as? PreferencesExport)?.fontSizePreference?.value
    layout = preferences.layout
}
