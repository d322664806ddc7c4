/*
 * Decides how a feed item opens when its row is clicked. It builds an optional link opening from
 * the item's link and an optional reading-mode opening from its pruned description, then orders
 * the two by the item's reading-mode preference. The first one present, or null when neither
 * exists, goes into a FeedOpenAction together with the activity and the item. That action is
 * handed to the adapter's observeAdsPurchase for this holder. Every input is captured at
 * construction, and nothing is kept between clicks.
 */
package app.rssreader.feed;

import android.view.View;

import app.callbacks2.FeedOpenAction;
import kotlin.collections.CollectionsKt;
import app.startup.StartupException;
import app.rssreader.UtilsKt;
import app.rssreader.RssReaderFeedItem;
import app.rssreader.ui.BaseActivity;
import app.storage.TextUtils2;
import com.vanniktech.feature.rssreader.RssReaderFeedOpening;
import com.vanniktech.feature.rssreader.RssReaderFeedOpeningLink;
import com.vanniktech.feature.rssreader.RssReaderFeedOpeningReadingMode;
import com.vanniktech.feature.rssreader.navigation.RssReaderImage;
import com.vanniktech.feature.rssreader.navigation.RssReaderWeb;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedItemClickListener implements View.OnClickListener {
  public final RssReaderFeedItem f$0;
  /**
   * Footer text, appended as the last line of the share text.
   */
  public final String f$1;
  public final FeedItemAdapter f$2;
  public final FeedItemHolder f$3;
  public final BaseActivity f$4;

  public FeedItemClickListener(RssReaderFeedItem rssReaderFeedItem, String str, FeedItemAdapter feedItemAdapter, FeedItemHolder feedItemHolder, BaseActivity baseActivity) {
    this.f$0 = rssReaderFeedItem;
    this.f$1 = str;
    this.f$2 = feedItemAdapter;
    this.f$3 = feedItemHolder;
    this.f$4 = baseActivity;
  }

  @Override
  public final void onClick(View view) {
    RssReaderFeedOpening opening;
    RssReaderFeedItem rssReaderFeedItem = this.f$0;
    Intrinsics.checkNotNullParameter(rssReaderFeedItem, "$rssReaderFeedItem");
    String footer = this.f$1;
    Intrinsics.checkNotNullParameter(footer, "$footer");
    FeedItemAdapter this$0 = this.f$2;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    FeedItemHolder holder = this.f$3;
    Intrinsics.checkNotNullParameter(holder, "$holder");
    BaseActivity activity = this.f$4;
    Intrinsics.checkNotNullParameter(activity, "$activity");
    String itemLink = rssReaderFeedItem.getLink();
    String channelTitle = rssReaderFeedItem.getChannelTitle();
    // Null entries are dropped before indexing. Example: with display title null and channel title
    // "News", the title is "News" and the subtitle is null. With both null, first throws
    // NoSuchElementException.
    List stringList = CollectionsKt.listOfNotNull(new String[]{rssReaderFeedItem.getDisplayTitle(), channelTitle});
    String title = (String) CollectionsKt.first(stringList);
    String subtitle = (String) CollectionsKt.getOrNull(stringList, 1);
    // Only items with no read value that are also set to be marked as read on opening get flagged.
    boolean shouldMarkAsRead = rssReaderFeedItem.getRead() == null && rssReaderFeedItem.getMarkItemAsReadWhenOpening();
    // Joins the non-null parts among display title, description, link and footer, one per line; a
    // limit of -1 means nothing is truncated.
    String shareText = CollectionsKt.joinToString(
            CollectionsKt.listOfNotNull(new String[]{rssReaderFeedItem.getDisplayTitle(), rssReaderFeedItem.getDescription(), rssReaderFeedItem.getLink(), footer}),
            "\n",
            "",
            "",
            -1,
            "...",
            null
    );
    RssReaderFeedOpeningLink linkOpening = null;
    // Without a link there is no web target, and so no link opening.
    RssReaderWeb linkWeb = itemLink != null ? new RssReaderWeb(rssReaderFeedItem.getItemId(), itemLink, title, subtitle, shouldMarkAsRead, rssReaderFeedItem.getUseInAppBrowser(), shareText) : null;
    if (linkWeb != null) {
        linkOpening = new RssReaderFeedOpeningLink(linkWeb);
    }
    // When blankToNull returns null, no reading-mode opening is built, and only the link opening
    // can be chosen.
    String content = TextUtils2.INSTANCE.blankToNull(rssReaderFeedItem.getPrunedDescription());
    RssReaderFeedOpeningReadingMode readingModeOpening = null;
    if (content != null) {
        String imageUrl = rssReaderFeedItem.getImage();
        // Fallback chain: channel image, then the favicon resolved from the channel link. The
        // fallback is discarded unless the item allows the channel image as a fallback.
        if (imageUrl == null) {
            imageUrl = rssReaderFeedItem.getChannelImage();
            if (imageUrl == null) {
                imageUrl = UtilsKt.resolveFavicon(rssReaderFeedItem.getChannelLink());
            }
            if (!rssReaderFeedItem.getUseChannelImageAsFallback()) {
                imageUrl = null;
            }
        }
        // This check covers the item's own image as well, so turning images off removes every
        // header image from reading mode.
        if (!rssReaderFeedItem.getShowImagesWhenAvailable()) {
            imageUrl = null;
        }
        RssReaderImage readingModeImage = imageUrl != null ?
                new RssReaderImage(imageUrl, imageUrl, rssReaderFeedItem.getDisplayTitle(), channelTitle) : null;
        // The reading mode keeps the link but never marks the item as read when it is opened from there.
        RssReaderWeb sourceWeb;
        RssReaderWeb readingModeWeb;
        // Without a link opening, readingModeWeb stays null and the reading mode carries no link.
        if (linkOpening != null && (sourceWeb = linkOpening.getWebLink()) != null) {
            String id = sourceWeb.id;
            String webSubtitle = sourceWeb.subtitle;
            boolean useInAppBrowser = sourceWeb.useInAppBrowser;
            String url = sourceWeb.url;
            Intrinsics.checkNotNullParameter(url, "url");
            String webTitle = sourceWeb.title;
            Intrinsics.checkNotNullParameter(webTitle, "title");
            String webShareText = sourceWeb.shareText;
            Intrinsics.checkNotNullParameter(webShareText, "shareText");
            readingModeWeb = new RssReaderWeb(id, url, webTitle, webSubtitle, false, useInAppBrowser, webShareText);
        } else {
            readingModeWeb = null;
        }
        // The reading mode itself still carries shouldMarkAsRead, along with the item's title and
        // description font sizes.
        RssReaderFeedOpeningReadingMode readingMode = new RssReaderFeedOpeningReadingMode(
                rssReaderFeedItem.getItemId(),
                title,
                subtitle,
                readingModeImage,
                shouldMarkAsRead,
                readingModeWeb,
                shareText,
                rssReaderFeedItem.getFontSizeTitle(),
                rssReaderFeedItem.getFontSizeDescription()
        );
        readingModeOpening = readingMode;
    }
    boolean preferReaderMode = rssReaderFeedItem.getPreferReadingMode();
    List openingList;
    // The preference only orders the candidates. listOfNotNull drops the missing ones, so an item
    // that prefers reading mode but has no usable description still opens its link.
    if (preferReaderMode) {
        openingList = CollectionsKt.listOfNotNull(
                new RssReaderFeedOpening[]{readingModeOpening, linkOpening}
        );
    } else {
        if (preferReaderMode) {
            throw new StartupException();
        }
        openingList = CollectionsKt.listOfNotNull(
                new RssReaderFeedOpening[]{linkOpening, readingModeOpening}
        );
    }
    // Null when the item has neither a link nor a usable description; FeedOpenAction then receives
    // null.
    opening = (RssReaderFeedOpening) CollectionsKt.firstOrNull(openingList);
    // Opening is left to observeAdsPurchase with this holder instead of starting here.
    this$0.observeAdsPurchase(holder, new FeedOpenAction(opening, activity, rssReaderFeedItem));
  }
}
