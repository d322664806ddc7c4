package app.rssreader

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import app.callbacks2.Premium
import app.callbacks2.PremiumFeature
import app.filter.DateRange
import app.rssreader.feed.SwipeAction
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.shareFile
import app.settings.FeedLogger
import app.settings.MapperFunction
import com.vanniktech.feature.rssreader.RssReaderBackgroundRefreshWorker
import com.vanniktech.rssreader.R
import java.io.File
import java.util.concurrent.TimeUnit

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

val allProducts: Premium =
    Premium(listOf(removeAdsProduct, unlimitedColorsProduct, unlimitedFeedsProduct,
        unlimitedFiltersProduct, unlimitedGroupsProduct, unlimitedIntervalsProduct))

fun exportOpml(activity: BaseActivity) {
  val chooserTitle = activity.getString(R.string.rss_reader_opml_export)
  shareFile(activity, data = File(getDatabase(activity).exportOpml()),
      title = chooserTitle)
}

/**
 * Unchecked cast that throws ClassCastException when FeedLogger.dependencies returns another type.
 */
internal fun getDatabase(context: Context): RssReaderDependencies {
  return FeedLogger.dependencies(context) as RssReaderDependencies
}

fun getSwipeActionLabel(context: Context, swipeAction: SwipeAction): String {
  // Labels follow SwipeAction declaration order, so reordering that enum relabels actions.
  // Ordinals 4 and 5 share one label, 10 shows a literal slash, and anything past 10 throws.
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
    10 -> "/"
    else -> throw NoWhenBranchMatchedException()
  }
}

fun getToolbarBehaviorLabel(context: Context, swipeAction: ToolbarBehavior): String {
  // Exhaustive over ToolbarBehavior, so a new constant fails compilation until it is handled here.
  return when (swipeAction) {
    ToolbarBehavior.STAY -> context.getString(
        R.string.rss_reader_toolbar_behavior_preference_stay)
    ToolbarBehavior.SCROLL_AWAY -> context.getString(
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
  // The hour count is passed twice: once to pick the plural form, once as the format argument.
  DateRange.HOUR_1 -> context.resources.getQuantityString(R.plurals.xd_last_hour, 1, 1)
  DateRange.HOUR_6 -> context.resources.getQuantityString(R.plurals.xd_last_hour, 6, 6)
  DateRange.HOUR_12 -> context.resources.getQuantityString(R.plurals.xd_last_hour, 12, 12)
  DateRange.HOUR_24 -> context.resources.getQuantityString(R.plurals.xd_last_hour, 24, 24)
  DateRange.HOUR_48 -> context.resources.getQuantityString(R.plurals.xd_last_hour, 48, 48)
}

fun scheduleBackgroundRefresh(context: Context, forceUpdate: Boolean) {
  val workManager = y4.k0_2.f(context.applicationContext)
  workManager.a("RssFetcherWorker")
  val dependencies = getDatabase(context = context)
  val settings = dependencies.settings
  val defaultBackgroundRefreshInterval = getRefreshInterval(settings)
  // The global default is always a candidate, so an empty channel table still yields an interval
  // unless the default itself is filtered out.
  val staticDefaultMinRefresh = listOf(fl.a_2(defaultBackgroundRefreshInterval))
  val channelQueries = dependencies.feedRepository.channelQueries
  // Per channel, a directory's interval overrides the channel's own. Channels with no directory,
  // or whose directory has none, fall back to the channel value.
  val backgroundRefreshIntervals = im.n_2.e(
      488044919,
      arrayOf("directory", "channel"),
      channelQueries.driver,
      "Channel.sq",
      "backgroundRefreshIntervals",
      "SELECT COALESCE(directory.backgroundRefreshInterval, channel.backgroundRefreshInterval) AS backgroundRefreshInterval\n  FROM channel\n  LEFT JOIN directory\n    ON channel.directoryId = directory.id",
      CursorMapper(1, MapperFunction(4), channelQueries),
  ).b() as Iterable<BackgroundRefreshIntervals>
  // Null intervals are dropped before the default is added. Entries for which fl.a_2.j is true are
  // then removed.
  val otherMinutes: List<fl.a_2> = backgroundRefreshIntervals
      .mapNotNull { it.backgroundRefreshInterval }
      .plus(staticDefaultMinRefresh)
      .filter { !fl.a_2.j(it.a) }
  // Null only when every candidate was filtered out, which cancels the work instead of scheduling
  // it.
  val minMinutes = otherMinutes.minByOrNull { it }
  val logger = dependencies.themeProvider
  if (minMinutes != null) {
    val networkType = settings.getNavigation()
    // WorkManager does not run periodic work more often than every 15 minutes.
    val interval = Math.max(900000L, fl.a_2.f(minMinutes.a))
    // Matched by ordinal: 0 requires an unmetered network and 1 any connection. Other ordinals
    // throw.
    val requiredNetworkType = when (networkType.ordinal) {
      0 -> NetworkType.UNMETERED
      1 -> NetworkType.CONNECTED
      else -> throw NoWhenBranchMatchedException()
    }
    val request = PeriodicWorkRequest.Builder(RssReaderBackgroundRefreshWorker::class.java, interval,
        TimeUnit.MILLISECONDS).setConstraints(Constraints.Builder()
        .setRequiredNetworkType(requiredNetworkType)
        .build()).build()
    // KEEP leaves already enqueued work untouched, so a changed interval only takes effect when
    // forceUpdate replaces it.
    val policy = if (forceUpdate) {
      ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
    } else {
      ExistingPeriodicWorkPolicy.KEEP
    }
    logger.log(
        "Background",
        "Scheduling forceUpdate=$forceUpdate, interval=$interval, minutes=$minMinutes, networkType=$networkType"
    )
    workManager.c("BackgroundRefresh", policy, request)
  } else {
    logger.log("Background", "Cancel")
    workManager.a("BackgroundRefresh")
  }
}
