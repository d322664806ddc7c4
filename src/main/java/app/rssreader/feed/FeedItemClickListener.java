package app.rssreader.feed;

import android.view.View;

import app.callbacks2.FeedOpenAction;
import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.startup.StartupException;
import app.rssreader.ClassDescriptorBase;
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

/**
 * Opens a feed item as a link or in reading mode, depending on what the item offers and on
 * preferReadingMode. The chosen opening is passed through the adapter's observeAdsPurchase rather
 * than run directly.
 */
public final class FeedItemClickListener implements View.OnClickListener {
  public final RssReaderFeedItem f$0;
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
    String channelTitle = rssReaderFeedItem.channelTitle;
    // The subtitle is the channel title, taken as the second entry, and it may be null.
    List stringList = ArrayUtils.asList(rssReaderFeedItem.getTitle(), channelTitle);
    String title = (String) CollectionUtils.first(stringList);
    String subtitle = (String) CollectionUtils.getOrNull(1, stringList);
    // An item that already has a read value is never marked again on opening, whatever
    // markItemAsReadWhenOpening says.
    boolean shouldMarkAsRead = rssReaderFeedItem.read == null && rssReaderFeedItem.markItemAsReadWhenOpening;
    String shareText = CollectionUtils.joinToString$default(
            ArrayUtils.asList(rssReaderFeedItem.getTitle(), rssReaderFeedItem.getDescription(), rssReaderFeedItem.getLink(), footer),
            "\n",
            null,
            null,
            null,
            62
    );
    RssReaderFeedOpeningLink linkOpening = null;
    // Without a link there is no link opening, and reading mode then gets no web link either.
    RssReaderWeb linkWeb = itemLink != null ? new RssReaderWeb(rssReaderFeedItem.itemId, itemLink, title, subtitle, shouldMarkAsRead, rssReaderFeedItem.useInAppBrowser, shareText) : null;
    if (linkWeb != null) {
        linkOpening = new RssReaderFeedOpeningLink(linkWeb);
    }
    // Reading mode exists only when the pruned description holds non-blank text.
    String content = TextUtils2.blankToNull(rssReaderFeedItem.prunedDescription);
    RssReaderFeedOpeningReadingMode readingModeOpening = null;
    if (content != null) {
        String imageUrl = rssReaderFeedItem.image;
        // Fallback order is the item image, then the channel image, then the favicon for the
        // channel link. The fallback is dropped unless useChannelImageAsFallback is set.
        if (imageUrl == null) {
            imageUrl = rssReaderFeedItem.channelImage;
            if (imageUrl == null) {
                imageUrl = ClassDescriptorBase.resolveFavicon(rssReaderFeedItem.channelLink);
            }
            if (!rssReaderFeedItem.useChannelImageAsFallback) {
                imageUrl = null;
            }
        }
        // With showImagesWhenAvailable off, every image is removed, including the item's own.
        if (!rssReaderFeedItem.showImagesWhenAvailable) {
            imageUrl = null;
        }
        RssReaderImage readingModeImage = imageUrl != null ?
                new RssReaderImage(imageUrl, imageUrl, rssReaderFeedItem.getTitle(), channelTitle) : null;
        // The reading mode keeps the link but never marks the item as read when it is opened from there.
        RssReaderWeb sourceWeb;
        RssReaderWeb readingModeWeb;
        if (linkOpening != null && (sourceWeb = linkOpening.webLink) != null) {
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
        RssReaderFeedOpeningReadingMode readingMode = new RssReaderFeedOpeningReadingMode(
                rssReaderFeedItem.itemId,
                title,
                subtitle,
                readingModeImage,
                shouldMarkAsRead,
                readingModeWeb,
                shareText,
                rssReaderFeedItem.fontSizeTitle,
                rssReaderFeedItem.fontSizeDescription
        );
        readingModeOpening = readingMode;
    }
    boolean preferReaderMode = rssReaderFeedItem.preferReadingMode;
    List openingList;
    // The preferred kind is placed first, and the first list entry is taken as the opening.
    if (preferReaderMode) {
        openingList = ArrayUtils.asList(
                new RssReaderFeedOpening[]{readingModeOpening, linkOpening}
        );
    } else {
        if (preferReaderMode) {
            throw new StartupException();
        }
        openingList = ArrayUtils.asList(
                new RssReaderFeedOpening[]{linkOpening, readingModeOpening}
        );
    }
    opening = (RssReaderFeedOpening) CollectionUtils.firstOrNull(openingList);
    this$0.observeAdsPurchase(holder, new FeedOpenAction(opening, activity, rssReaderFeedItem));
  }
}
