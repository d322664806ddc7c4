/*
 * A five-argument function whose kind chooses between a check-only no-op and a FeedItem builder.
 * Kind 0 requires the first, second, fourth and fifth arguments to be non-null, ignores the third,
 * and returns Unit. Any other kind treats all five arguments as Strings and requires the first
 * four to be non-null, so the image url may be null. It then passes the five arguments in order to
 * the FeedItem constructor.
 */
package app.actions;

import java.util.Map;

import items.FeedItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

public final class ItemFactory implements Function5 {
  public final int kind;

  public ItemFactory(int type) {
    this.kind = type;
  }

  @Override
  public Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4) {
    switch(this.kind) {
      case 0:
        Object json = p0;
        String prefix = (String) p1;
        Map<String, Long> id = (Map<String, Long>) p3;
        Map<String, Long> url = (Map<String, Long>) p4;
        Intrinsics.checkNotNullParameter(json, "<unused var>");
        Intrinsics.checkNotNullParameter(prefix, "<unused var>");
        Intrinsics.checkNotNullParameter(id, "<unused var>");
        Intrinsics.checkNotNullParameter(url, "<unused var>");
        Unit unit = Unit.INSTANCE;
        return unit;
      default:
        String id2 = (String) p0;
        String channelTitle = (String) p1;
        String url2 = (String) p2;
        String link = (String) p3;
        String urlImage = (String) p4;
        Intrinsics.checkNotNullParameter(id2, "id");
        Intrinsics.checkNotNullParameter(channelTitle, "channelTitle");
        Intrinsics.checkNotNullParameter(url2, "url");
        Intrinsics.checkNotNullParameter(link, "link");
        FeedItem item = new FeedItem(id2, channelTitle, url2, link, urlImage);
        return item;
    }
  }
}
