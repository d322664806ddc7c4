/*
 * Holds one feed item with its channel's fields and display settings, and derives display values
 * from them. Title and description pass through TextUtils2.blankToNull, and the description only
 * when showDescriptionWhenAvailable is on. toRssReaderWeb packs title, channel, description, link
 * and footer into an RssReaderWeb.
 */
package app.rssreader

import kotlinx.datetime.Instant

import app.filter.FilterType
import app.rss.RssEnclosures
import app.storage.TextUtils2
import com.vanniktech.feature.rssreader.navigation.RssReaderWeb

data class RssReaderFeedItem(
    val ofType: FilterType,
    val itemId: String,
    val channelId: String,
    val title: String?,
    val prunedTitle: String?,
    val prunedDescription: String?,
    val link: String,
    val guid: String,
    val pubDate: Instant?,
    val image: String?,
    val read: Instant?,
    val favorite: Instant?,
    val enclosures: RssEnclosures,
    // Channels
    val channelUrl: String,
    val channelTitle: String,
    val channelImage: String?,
    val channelLink: String,
    val comments: String?,
    val commentsCount: Int?,
    val itunesDuration: Int?,
    // config
    val showImagesWhenAvailable: Boolean,
    val useChannelImageAsFallback: Boolean,
    val showTitleWhenAvailable: Boolean,
    val showDescriptionWhenAvailable: Boolean,
    val showCommentsButtonWhenAvailable: Boolean,
    val useInAppBrowser: Boolean,
    val markItemAsReadWhenOpening: Boolean,
    val showReadUnreadButton: Boolean,
    val showFavoritesButton: Boolean,
    val showShareButton: Boolean,
    val descriptionMaxLines: Int,
    val markItemsAsReadWhenScrolling: Boolean,
    val preferReadingMode: Boolean,
    val fontSizeTitle: Float,
    val fontSizeDescription: Float,
    val fontSizeFooter: Float,
) {

    fun getDescription(): String? {
        // The setting wins: when it is off, null comes back even if prunedDescription has text.
        return when (showDescriptionWhenAvailable) {
            true -> TextUtils2.blankToNull(prunedDescription)
            false -> null
        }
    }

    /**
     * Any read timestamp counts as read; the time itself is ignored here.
     */
    val isRead: Boolean
        get() = read != null

    // Falls back to the guid when the link points to the feed XML; only web links are returned.
    val resolvedLink: String?
        get() {
            val correctedLink = link.let { urlString ->
                if (urlString.endsWith(".xml"))
                    null
                else
                    urlString
            }

            return TextUtils2.blankToNull((correctedLink ?: guid).let { link ->
                if (link.startsWith("https://")
                    || link.startsWith("http://")
                    || link.startsWith("www.")
                ) {
                    link
                } else
                    null
            })
        }

    val displayTitle: String?
        get() {
            // The raw title is used only when the pruned one gives null.
            return TextUtils2.blankToNull(prunedTitle) ?: TextUtils2.blankToNull(title)
        }

    fun toRssReaderWeb(link: String?, footer: String): RssReaderWeb? = link?.let { link ->
        RssReaderWeb(
            null,
            link,
            listOfNotNull(displayTitle, channelTitle).first(),
            listOfNotNull(displayTitle, channelTitle).getOrNull(1),
            false,
            useInAppBrowser,
            listOfNotNull(
                displayTitle,
                getDescription(),
                link,
                footer,
            ).joinToString("\n"),
        )
    }
}
