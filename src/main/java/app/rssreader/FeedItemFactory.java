/*
 * Turns the six values of a result row, in column order, into an UnreadItems object.
 */
package app.rssreader;

import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;

public final class FeedItemFactory implements Function6 {
  public FeedItemFactory() {
  }

  @Override
  public final Object invoke(
      Object idValue,
      Object titleValue,
      Object urlValue,
      Object identifierValue,
      Object channelIdsValue,
      Object subtitleValue) {
    // The id is unboxed, so a null id throws. url, identifier and channelIds must be non-null,
    // while title and subtitle may be null.
    long id = (Long) idValue;
    String title = (String) titleValue;
    String thumbnailUrl = (String) urlValue;
    String itemId = (String) identifierValue;
    String channelId = (String) channelIdsValue;
    String subtitle = (String) subtitleValue;
    Intrinsics.checkNotNullParameter(thumbnailUrl, "url");
    Intrinsics.checkNotNullParameter(itemId, "identifier");
    Intrinsics.checkNotNullParameter(channelId, "channelIds");
    return new UnreadItems(id, title, thumbnailUrl, itemId, channelId, subtitle);
  }
}
