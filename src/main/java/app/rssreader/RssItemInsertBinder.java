/*
 * Binds the fifteen parameters of an item statement, indices 0 to 14, from values captured at
 * construction. Strings are bound as they are, Instants as epoch milliseconds and Integers widened
 * to Long. The enclosures and outlines are bound as JSON text made with
 * SharedFlowHolder.sharedState, and any null value is bound as null. The item adapter from the
 * ItemQueries is fetched but only null-checked; it is never used for a conversion.
 */
package app.rssreader;

import app.rss.RssEnclosures;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RssItemInsertBinder implements Function1 {
  public final String title;
  public final String channelId;
  public final String link;
  public final String author;
  public final String guid;
  public final String summary;
  public final kotlinx.datetime.Instant pubDate;
  public final String imageUrl;
  public final RssEnclosures content;
  public final String mimeType;
  public final Integer duration;
  public final kotlinx.datetime.Instant size;
  public final Integer sortIndex;
  public final RssReaderOutlines outlines;
  public final String id;
  public final ItemQueries this$0;

  public RssItemInsertBinder(String title, String channelId, String link, String author, String guid, String summary, kotlinx.datetime.Instant pubDate, String imageUrl, RssEnclosures content, String mimeType, Integer duration, kotlinx.datetime.Instant size, Integer sortIndex, RssReaderOutlines outlines, String id, ItemQueries itemQueries) {
    this.title = title;
    this.channelId = channelId;
    this.link = link;
    this.author = author;
    this.guid = guid;
    this.summary = summary;
    this.pubDate = pubDate;
    this.imageUrl = imageUrl;
    this.content = content;
    this.mimeType = mimeType;
    this.duration = duration;
    this.size = size;
    this.sortIndex = sortIndex;
    this.outlines = outlines;
    this.id = id;
    this.this$0 = itemQueries;
  }

  @Override
  public final Object invoke(Object execute) {
    app.cash.sqldelight.db.SqlPreparedStatement execute2 = (app.cash.sqldelight.db.SqlPreparedStatement) execute;
    // guid, summary, id and the statement must all be non-null. A null one throws before anything
    // is bound.
    Intrinsics.checkNotNullParameter(this.guid, "$link");
    Intrinsics.checkNotNullParameter(this.summary, "$guid");
    Intrinsics.checkNotNullParameter(this.id, "$id");
    ItemQueries this$0 = this.this$0;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(execute2, "$this$execute");
    // The indices follow the constructor's parameter order one to one, ending with id at 14, so
    // the statement text must expect the same order.
    execute2.bindString(0, this.title);
    execute2.bindString(1, this.channelId);
    execute2.bindString(2, this.link);
    execute2.bindString(3, this.author);
    execute2.bindString(4, this.guid);
    execute2.bindString(5, this.summary);
    kotlinx.datetime.Instant timestamp = this.pubDate;
    Item.Companion companion = this$0.getItemAdapter();
    // Example: an Instant one second after the epoch is bound as 1000, and a null pubDate binds
    // null.
    execute2.bindLong(6, timestamp == null ? null : Long.valueOf(timestamp.toEpochMilliseconds()));
    execute2.bindString(7, this.imageUrl);
    RssEnclosures rssEnclosures = this.content;
    String enclosuresJson;
    if (rssEnclosures != null) {
      companion.getClass();
      // The enclosures go into one text column as JSON. Null enclosures bind null rather than an
      // empty JSON value.
      enclosuresJson = SharedFlowHolder.sharedState.encodeToString(RssEnclosures.Companion.serializer(), rssEnclosures);
    } else {
      enclosuresJson = null;
    }
    execute2.bindString(8, enclosuresJson);
    execute2.bindString(9, this.mimeType);
    Integer duration = this.duration;
    Long durationValue;
    if (duration != null) {
      int intValue = duration.intValue();
      companion.getClass();
      // Widening an int to Long cannot overflow, so every Integer duration is stored exactly; for
      // example 90 becomes 90L.
      durationValue = Long.valueOf(intValue);
    } else {
      durationValue = null;
    }
    execute2.bindLong(10, durationValue);
    kotlinx.datetime.Instant timestamp2 = this.size;
    // size is an Instant too and is stored as epoch milliseconds, like pubDate.
    execute2.bindLong(11, timestamp2 == null ? null : Long.valueOf(timestamp2.toEpochMilliseconds()));
    Integer sortIndex = this.sortIndex;
    Long sortIndexValue;
    if (sortIndex != null) {
      int intValue = sortIndex.intValue();
      companion.getClass();
      sortIndexValue = Long.valueOf(intValue);
    } else {
      sortIndexValue = null;
    }
    execute2.bindLong(12, sortIndexValue);
    RssReaderOutlines outlineList = this.outlines;
    String outlinesJson = null;
    if (outlineList != null) {
      companion.getClass();
      outlinesJson = SharedFlowHolder.sharedState.encodeToString(RssReaderOutlines.Companion.serializer(), outlineList);
    }
    execute2.bindString(13, outlinesJson);
    execute2.bindString(14, this.id);
    return Unit.INSTANCE;
  }
}
