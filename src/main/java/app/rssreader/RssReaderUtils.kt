/*
 * Defines the six premium features and the list that offers them, plus small helpers for exporting
 * OPML, reaching the shared dependencies, turning enum values into labels and scheduling
 * WorkManager jobs. getDatabase is the common entry point, and both exportOpml and
 * scheduleBackgroundRefresh go through it. scheduleBackgroundRefresh reads every channel's
 * effective refresh interval from the database and adds the default from settings. It then
 * enqueues one periodic job at the smallest finite interval, or cancels that job when none is
 * left. scheduleDailyWork enqueues the clean-up and notification jobs once a day under fixed
 * unique names.
 */
@file:JvmName("RssReaderUtils")
@file:JvmMultifileClass

package app.rssreader

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.cash.sqldelight.Query
import app.callbacks2.Premium
import app.callbacks2.PremiumFeature
import app.filter.DateRange
import app.rssreader.feed.SwipeAction
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.shareTextAndFile
import app.settings.FeedLogger
import com.vanniktech.feature.rssreader.RssReaderBackgroundRefreshWorker
import com.vanniktech.feature.rssreader.RssReaderDatabaseCleanUpWorker
import com.vanniktech.feature.rssreader.RssReaderNotificationsWorker
import com.vanniktech.rssreader.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

/**
 * Each feature pairs a title and a description string resource with an identifier string.
 */
internal val unlimitedColorsProduct: PremiumFeature =
    PremiumFeature(R.string.rss_reader_inapp_unlimited_colors_title,
        R.string.rss_reader_inapp_unlimited_colors_description, "unlimited_colors")

internal val unlimitedFiltersProduct: PremiumFeature =
    PremiumFeature(R.string.rss_reader_inapp_unlimited_filters_title,
        R.string.rss_reader_inapp_unlimited_filters_description, "unlimited_filters")

internal val unlimitedGroupsProduct: PremiumFeature =
    PremiumFeature(R.string.rss_reader_inapp_unlimited_groups_title,
        R.string.rss_reader_inapp_unlimited_groups_description, "unlimited_groups")

internal val unlimitedIntervalsProduct: PremiumFeature =
    PremiumFeature(R.string.rss_reader_inapp_unlimited_intervals_title,
        R.string.rss_reader_inapp_unlimited_intervals_description, "unlimited_intervals")

internal val unlimitedFeedsProduct: PremiumFeature =
    PremiumFeature(R.string.rss_reader_inapp_unlimited_feeds_title,
        R.string.rss_reader_inapp_unlimited_feeds_description, "unlimited_feeds")

internal val removeAdsProduct: PremiumFeature = PremiumFeature(
    R.string.rss_reader_inapp_remove_ads_in_app_title,
    R.string.rss_reader_inapp_remove_ads_in_app_description, "remove_ads_in_app")

/**
 * Holds all six features, with removeAdsProduct first.
 */
val allProducts: Premium =
    Premium(listOf(removeAdsProduct, unlimitedColorsProduct, unlimitedFeedsProduct,
        unlimitedFiltersProduct, unlimitedGroupsProduct, unlimitedIntervalsProduct))

/**
 * Asks the database for the OPML export, wraps the returned path in a File and shares it with no
 * text, using the export string as the chooser title.
 */
fun exportOpml(activity: BaseActivity) {
  val chooserTitle = activity.getString(R.string.rss_reader_opml_export)
  activity.shareTextAndFile(null, File(getDatabase(activity).exportOpml()),
      chooserTitle)
}

/**
 * Casts the object FeedLogger supplies, so any other dependencies type throws ClassCastException
 * here.
 */
internal fun getDatabase(context: Context): RssReaderDependencies {
  return FeedLogger.dependencies(context) as RssReaderDependencies
}

/**
 * The JVM name keeps this extension apart from the function above, since otherwise both would
 * compile to a static getDatabase taking a Context.
 */
@JvmName("getDatabaseOf")
internal fun Context.getDatabase(): RssReaderDependencies = getDatabase(this)

fun getSwipeActionLabel(context: Context, swipeAction: SwipeAction): String {
  // Switches on the ordinal rather than the constant, so reordering SwipeAction changes which
  // label each action shows; ordinals 4 and 5 share the favored label, and any ordinal past 10
  // throws NoWhenBranchMatchedException.
  return when (swipeAction.ordinal) {
    0 -> context.getString(R.string.rss_reader_mark_between_read_unread)
    1 -> context.getString(R.string.rss_reader_action_mark_as_read)
    2 -> context.getString(R.string.rss_reader_action_mark_as_unread)
    3 -> context.getString(R.string.rss_reader_mark_between_favored_unfavored)
    4, 5 -> context.getString(R.string.rss_reader_action_mark_as_favored)
    6 -> context.getString(R.string.rss_reader_action_mark_as_unfavored)
    7 -> context.getString(R.string.delete)
    8 -> context.getString(R.string.open)
    9 -> context.getString(R.string.share)
    // Ordinal 10 gets a literal slash, not a resource string.
    10 -> "/"
    else -> throw NoWhenBranchMatchedException()
  }
}

fun getToolbarBehaviorLabel(context: Context, swipeAction: RssReaderToolbarBehavior): String {
  // Exhaustive over RssReaderToolbarBehavior, so a new constant fails compilation until it is handled here.
  return when (swipeAction) {
    RssReaderToolbarBehavior.STAY -> context.getString(
        R.string.rss_reader_toolbar_behavior_preference_stay)
    RssReaderToolbarBehavior.SCROLL_AWAY -> context.getString(
        R.string.rss_reader_toolbar_behavior_preference_scroll_away)
  }
}

fun getOnlyFromLabel(context: Context, dateRange: DateRange): String = when (dateRange) {
  DateRange.TODAY -> context.getString(R.string.rss_reader_only_from_today)
  DateRange.YESTERDAY -> context.getString(R.string.rss_reader_only_from_yesterday)
  DateRange.THIS_WEEK -> context.getString(R.string.rss_reader_only_from_this_week)
  DateRange.LAST_WEEK -> context.getString(R.string.rss_reader_only_from_last_week)
  DateRange.THIS_MONTH -> context.getString(R.string.rss_reader_only_from_this_month)
  DateRange.LAST_MONTH -> context.getString(R.string.rss_reader_only_from_last_month)
  // The hour ranges use one plural resource and pass the count both as quantity and as format
  // argument, e.g. LAST_6_HOURS passes 6 twice.
  DateRange.LAST_HOUR -> context.resources.getQuantityString(R.plurals.xd_last_hour, 1, 1)
  DateRange.LAST_6_HOURS -> context.resources.getQuantityString(R.plurals.xd_last_hour, 6, 6)
  DateRange.LAST_12_HOURS -> context.resources.getQuantityString(R.plurals.xd_last_hour, 12, 12)
  DateRange.LAST_24_HOURS -> context.resources.getQuantityString(R.plurals.xd_last_hour, 24, 24)
  DateRange.LAST_48_HOURS -> context.resources.getQuantityString(R.plurals.xd_last_hour, 48, 48)
}

fun scheduleBackgroundRefresh(context: Context, forceUpdate: Boolean) {
  val workManager = WorkManager.getInstance(context.applicationContext)
  // Cancels work under the name RssFetcherWorker; this function enqueues its own work under
  // BackgroundRefresh instead.
  workManager.cancelUniqueWork("RssFetcherWorker")
  val dependencies = getDatabase(context = context)
  val settings = dependencies.settings
  val defaultBackgroundRefreshInterval = settings.getRefreshInterval()
  // Wrapped in a list so the settings default joins the per-channel intervals below.
  val staticDefaultMinRefresh = listOf(defaultBackgroundRefreshInterval)
  val channelQueries = dependencies.feedRepository.channelQueries
  // Yields one row per channel: the directory's interval when the channel sits in a directory that
  // sets one, otherwise the channel's own, which may be null.
  val backgroundRefreshIntervals = Query(
      488044919,
      arrayOf("directory", "channel"),
      dependencies.rssDatabase.driver,
      "Channel.sq",
      "backgroundRefreshIntervals",
      "SELECT COALESCE(directory.backgroundRefreshInterval, channel.backgroundRefreshInterval) AS backgroundRefreshInterval\n  FROM channel\n  LEFT JOIN directory\n    ON channel.directoryId = directory.id",
      CursorMappers(1, { backgroundRefreshInterval: Duration? -> BackgroundRefreshIntervals(backgroundRefreshInterval) }, channelQueries) as (app.cash.sqldelight.db.SqlCursor) -> BackgroundRefreshIntervals,
  ).executeAsList()
  // Null intervals are dropped before the default is added. Infinite entries, which never refresh,
  // are then removed.
  val otherMinutes: List<Duration> = backgroundRefreshIntervals
      .mapNotNull { it.backgroundRefreshInterval }
      .plus(staticDefaultMinRefresh)
      .filter { !it.isInfinite() }
  // Picks the shortest interval, e.g. rows of 30 minutes, null and infinite plus a 60 minute
  // default leave 30 and 60, so 30 minutes wins; it is null only when every entry was infinite.
  val minMinutes = otherMinutes.minByOrNull { it }
  val logger = dependencies.logScope
  if (minMinutes != null) {
    val networkType = settings.networkType
    // WorkManager does not run periodic work more often than every 15 minutes.
    val interval = Math.max(900000L, minMinutes.inWholeMilliseconds)
    // Ordinal 0 requires an unmetered network and ordinal 1 any connection; any other ordinal
    // throws.
    val requiredNetworkType = when (networkType.ordinal) {
      0 -> NetworkType.UNMETERED
      1 -> NetworkType.CONNECTED
      else -> throw NoWhenBranchMatchedException()
    }
    val request = PeriodicWorkRequest.Builder(RssReaderBackgroundRefreshWorker::class.java, interval,
        TimeUnit.MILLISECONDS).setConstraints(Constraints.Builder()
        .setRequiredNetworkType(requiredNetworkType)
        .build()).build()
    // forceUpdate replaces an enqueued job so a new interval or network type takes effect; KEEP
    // leaves an existing job as it is, even if its interval differs.
    val policy = if (forceUpdate) {
      ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
    } else {
      ExistingPeriodicWorkPolicy.KEEP
    }
    logger.log(
        "Background",
        "Scheduling forceUpdate=$forceUpdate, interval=$interval, minutes=$minMinutes, networkType=$networkType"
    )
    workManager.enqueueUniquePeriodicWork("BackgroundRefresh", policy, request)
  } else {
    logger.log("Background", "Cancel")
    // Only reached when no finite interval remains, so no refresh job stays scheduled.
    workManager.cancelUniqueWork("BackgroundRefresh")
  }
}

/**
 * The daily work beside the background refresh: the database clean-up and the local notifications'
 * refresh. Neither needs a network; KEEP leaves an enqueued schedule as it is.
 */
fun scheduleDailyWork(context: Context) {
  val workManager = WorkManager.getInstance(context.applicationContext)
  val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()
  // Unique names with KEEP mean repeated calls enqueue each job at most once.
  workManager.enqueueUniquePeriodicWork("DatabaseCleanUp", ExistingPeriodicWorkPolicy.KEEP,
      PeriodicWorkRequest.Builder(RssReaderDatabaseCleanUpWorker::class.java, 1, TimeUnit.DAYS).setConstraints(constraints).build())
  workManager.enqueueUniquePeriodicWork("Notifications", ExistingPeriodicWorkPolicy.KEEP,
      PeriodicWorkRequest.Builder(RssReaderNotificationsWorker::class.java, 1, TimeUnit.DAYS).setConstraints(constraints).build())
}
