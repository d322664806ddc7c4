/*
 * Turns 41 positional values into a Channel with the same casts, in the same order, as
 * ItemFactory, but with internal visibility. The values arrive untyped through FunctionN, each is
 * cast to the type its Channel parameter expects, and the results go to the constructor in that
 * order, so adding or moving a Channel field means changing the count, a cast and the constructor
 * call together.
 */
package app.rssreader

import kotlin.jvm.functions.FunctionN
import kotlin.time.Duration
import kotlinx.datetime.Instant

internal object ItemFactoryAlt :
  FunctionN<Channel> {
  /**
   * Declares how many values invoke takes; it matches the require below.
   */
  override val arity: Int = 41

  override fun invoke(vararg args: Any?): Channel {
    // Read and incremented by every cast, so the first cast reads value 0 and the last reads value
    // 40.
    var index = 0
    // A list of the wrong length stops here with IllegalArgumentException, before any value is
    // read.
    require(args.size == 41) {
      "Expected 41 arguments"
    }
    // id, url, title and link are cast to non-null String, so a null there throws while the other
    // fields accept null, and a value of the wrong type throws for any field.
    val id = args[index++] as String
    val url = args[index++] as String
    val title = args[index++] as String
    val description = args[index++] as String?
    val link = args[index++] as String
    val image = args[index++] as String?
    val generator = args[index++] as String?
    val lastBuildDate = args[index++] as Instant?
    val copyright = args[index++] as String?
    val language = args[index++] as String?
    val directoryId = args[index++] as String?
    val customTitle = args[index++] as String?
    val label = args[index++] as String?
    val showImagesWhenAvailable = args[index++] as Boolean?
    val showDescriptionWhenAvailable = args[index++] as Boolean?
    val showCommentsButtonWhenAvailable = args[index++] as Boolean?
    val useInAppBrowser = args[index++] as Boolean?
    val showShareButton = args[index++] as Boolean?
    val ttl = args[index++] as Int?
    val preferUnread = args[index++] as Boolean?
    val markItemsAsReadWhenScrolling = args[index++] as Boolean?
    val showReadUnreadButton = args[index++] as Boolean?
    val deleteReadItemsAfterDays = args[index++] as Int?
    val preferReadingMode = args[index++] as Boolean?
    val lastBackgroundRefresh = args[index++] as Duration?
    val lastModified = args[index++] as Instant?
    val refreshDuration = args[index++] as Duration?
    val backgroundRefreshInterval = args[index++] as Duration?
    val lastRefreshed = args[index++] as Long?
    val etag = args[index++] as String?
    val cleanupInterval = args[index++] as Duration?
    val isOled = args[index++] as Boolean?
    val retries = args[index++] as Int?
    val showTitleWhenAvailable = args[index++] as Boolean?
    val showFavoritesButton = args[index++] as Boolean?
    val scale = args[index++] as Float?
    val keepAwake = args[index++] as Boolean?
    val color = args[index++] as String?
    val opacity = args[index++] as Float?
    val animationSpeed = args[index++] as Float?
    val textColor = args[index++] as Float?
    return Channel(
      id,
      url,
      title,
      description,
      link,
      image,
      generator,
      lastBuildDate,
      copyright,
      language,
      directoryId,
      customTitle,
      label,
      showImagesWhenAvailable,
      showDescriptionWhenAvailable,
      showCommentsButtonWhenAvailable,
      useInAppBrowser,
      showShareButton,
      ttl,
      preferUnread,
      markItemsAsReadWhenScrolling,
      showReadUnreadButton,
      deleteReadItemsAfterDays,
      preferReadingMode,
      lastBackgroundRefresh,
      lastModified,
      refreshDuration,
      backgroundRefreshInterval,
      lastRefreshed,
      etag,
      cleanupInterval,
      isOled,
      retries,
      showTitleWhenAvailable,
      showFavoritesButton,
      scale,
      keepAwake,
      color,
      opacity,
      animationSpeed,
      textColor,
    )
  }
}
