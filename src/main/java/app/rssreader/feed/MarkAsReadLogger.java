/*
 * Logs, under the MarkAsRead tag, the scroll-marking setting and read state of the item found at
 * an index.
 */
package app.rssreader.feed;

import androidx.annotation.NonNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.core.LogScope;

import app.rssreader.RssReaderFeedItem;

public final class MarkAsReadLogger implements Function1<LogScope, Object> {
  public final int index;
  public final RssReaderFeedItem item;

  public MarkAsReadLogger(int index, final RssReaderFeedItem item) {
    this.index = index;
    this.item = item;
  }

  @NonNull @Override
  public Object invoke(@NonNull final LogScope receiver) {
    // A null item prints null for both fields: index 3 gives itemAtOrNull(3) -> mark=null,
    // isRead=null.
    receiver.log("MarkAsRead", "itemAtOrNull(" + index + ") -> mark=" + (item != null ? item.getMarkItemsAsReadWhenScrolling() : null) + ", isRead=" + (item != null ? item.isRead() : null));
    return Unit.INSTANCE;
  }
}
