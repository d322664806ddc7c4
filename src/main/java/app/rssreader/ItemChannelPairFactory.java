/*
 * Kind 0 pairs a non-null item id and channel id into an ItemByDeletedLess. Any other kind returns
 * its first argument and ignores the second.
 */
package app.rssreader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class ItemChannelPairFactory implements Function2 {
  public final int kind;

  public ItemChannelPairFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    switch (this.kind) {
      case 0:
        String itemId = (String) first;
        String channelId = (String) second;
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        return new ItemByDeletedLess(itemId, channelId);
      default:
        return first;
    }
  }
}
