/*
 * Binds the seventeen parameters, indices 0 to 16, of one of two statements from values captured
 * by the constructor. The constructor used fixes kind, and invoke reads the same fields back in
 * that kind's index order. Both constructors therefore fill the fields by name, even though their
 * parameter lists run in different orders. In both kinds Instants become epoch milliseconds,
 * Integers are widened to Long and nulls bind as null. Kind 0 encodes the refresh duration through
 * the channel adapter, while kind 1 writes enclosures and outlines as JSON through
 * SharedFlowHolder.sharedState.
 */
package app.rssreader;

import app.rss.RssEnclosures;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Binds the parameters of a channel statement (kind 0) or an item statement (kind 1). */
public final class RssItemStatementBinder implements Function1 {
  /**
   * Both kinds share these fields and fill them by position, so a field's meaning depends on kind.
   * For kind 1, id holds a timestamp and author2 an RssReaderOutlines; for kind 0, id holds a String and
   * author2 an kotlin.time.Duration.
   */
  public final int kind;
  public final String title;
  public final String channelId;
  public final String link;
  public final String author;
  public final String guid;
  public final String summary;
  public final String imageUrl;
  public final String pubDate;
  /**
   * An Instant bound as epoch milliseconds, at index 5 for kind 0 and index 8 for kind 1.
   */
  public final kotlinx.datetime.Instant timestamp;
  public final String mimeType;
  /**
   * Holds a String for kind 0 and an RssEnclosures for kind 1; invoke casts it to match.
   */
  public final Object content;
  public final kotlinx.datetime.Instant size;
  public final String fileName;
  /**
   * Bound widened to Long, at index 9 for kind 0 and index 13 for kind 1.
   */
  public final Integer duration;
  public final Comparable id;
  public final Integer sortIndex;
  public final Object author2;
  /**
   * Holds the ChannelQueries for kind 0 or the ItemQueries for kind 1; it supplies the adapter
   * that invoke reads.
   */
  public final Object database;

  /**
   * Item form, kind 1. Its parameters up to author2 are in the same order as the indices 0 to 16
   * they are bound to.
   */
  public RssItemStatementBinder(
      String title, String channelId, String link, String author, String guid, String summary, String imageUrl, String pubDate, kotlinx.datetime.Instant timestamp, String mimeType,
      RssEnclosures content, kotlinx.datetime.Instant size, String fileName, Integer duration, kotlinx.datetime.Instant id, Integer sortIndex, RssReaderOutlines author2, ItemQueries database) {
    this.kind = 1;
    this.title = title;
    this.channelId = channelId;
    this.link = link;
    this.author = author;
    this.guid = guid;
    this.summary = summary;
    this.imageUrl = imageUrl;
    this.pubDate = pubDate;
    this.timestamp = timestamp;
    this.mimeType = mimeType;
    this.content = content;
    this.size = size;
    this.fileName = fileName;
    this.duration = duration;
    this.id = id;
    this.sortIndex = sortIndex;
    this.author2 = author2;
    this.database = database;
  }

  /**
   * Channel form, kind 0. Here too the parameters before database match the bound indices 0 to 16;
   * for example timestamp is sixth and bound at 5, and id is last and bound at 16.
   */
  public RssItemStatementBinder(String title, String channelId, String link, String author, String guid, kotlinx.datetime.Instant timestamp, String summary, String imageUrl, String pubDate, Integer duration,
      kotlinx.datetime.Instant size, String mimeType, String fileName, String content, kotlin.time.Duration author2, Integer sortIndex, String id, ChannelQueries database) {
    this.kind = 0;
    this.title = title;
    this.channelId = channelId;
    this.link = link;
    this.author = author;
    this.guid = guid;
    this.timestamp = timestamp;
    this.summary = summary;
    this.imageUrl = imageUrl;
    this.pubDate = pubDate;
    this.duration = duration;
    this.size = size;
    this.mimeType = mimeType;
    this.fileName = fileName;
    this.content = content;
    this.author2 = author2;
    this.sortIndex = sortIndex;
    this.id = id;
    this.database = database;
  }

  @Override
  public final Object invoke(Object execute) {
    // Kind 0 needs title, link and id to be non-null. Kind 1 needs title, channelId, imageUrl and
    // pubDate to be non-null. A null one throws before any value is bound.
    switch (this.kind) {
      case 0: {
        String content = (String) this.content;
        kotlin.time.Duration refreshDuration = (kotlin.time.Duration) this.author2;
        String id = (String) this.id;
        ChannelQueries this$0 = (ChannelQueries) this.database;
        app.cash.sqldelight.db.SqlPreparedStatement execute2 = (app.cash.sqldelight.db.SqlPreparedStatement) execute;
        Intrinsics.checkNotNullParameter(this.title, "$title");
        Intrinsics.checkNotNullParameter(this.link, "$link");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(execute2, "$this$execute");
        execute2.bindString(0, this.title);
        execute2.bindString(1, this.channelId);
        execute2.bindString(2, this.link);
        execute2.bindString(3, this.author);
        execute2.bindString(4, this.guid);
        // A null adapter makes the first non-null timestamp, duration, size, sort index or refresh
        // duration throw. When all of them are null, the adapter is never touched.
        Channel.ColumnAdapters columnAdapters = this$0.getChannelAdapter();
        Long timestampMillis;
        if (this.timestamp != null) {
          // columnAdapters is only null-checked here. The value is converted directly to epoch milliseconds.
          columnAdapters.getClass();
          timestampMillis = Long.valueOf(this.timestamp.toEpochMilliseconds());
        } else {
          timestampMillis = null;
        }
        execute2.bindLong(5, timestampMillis);
        execute2.bindString(6, this.summary);
        execute2.bindString(7, this.imageUrl);
        execute2.bindString(8, this.pubDate);
        Long durationValue;
        // Widening int to Long cannot overflow, so a duration of 90 is bound as 90L.
        if (this.duration != null) {
          int intValue = this.duration.intValue();
          columnAdapters.getClass();
          durationValue = Long.valueOf(intValue);
        } else {
          durationValue = null;
        }
        execute2.bindLong(9, durationValue);
        Long sizeMillis;
        if (this.size != null) {
          columnAdapters.getClass();
          sizeMillis = Long.valueOf(this.size.toEpochMilliseconds());
        } else {
          sizeMillis = null;
        }
        execute2.bindLong(10, sizeMillis);
        execute2.bindString(11, this.mimeType);
        execute2.bindString(12, this.fileName);
        execute2.bindString(13, content);
        // The refresh duration goes through the adapter. The adapter's result must be a Number.
        execute2.bindLong(14, refreshDuration != null
            ? Long.valueOf(((Number) columnAdapters.getLastRefreshDurationAdapter().encode(refreshDuration)).longValue())
            : null);
        // sortIndex is widened the same way, and a null sort index binds null, not 0.
        Long sortIndexValue;
        if (this.sortIndex != null) {
          int intValue = this.sortIndex.intValue();
          columnAdapters.getClass();
          sortIndexValue = Long.valueOf(intValue);
        } else {
          sortIndexValue = null;
        }
        execute2.bindLong(15, sortIndexValue);
        // The channel id is bound last, at index 16, after all the column values.
        execute2.bindString(16, id);
        return Unit.INSTANCE;
      }
      // Kind 1: content, id and author2 are recast to the item types that the item constructor
      // stored in them.
      default: {
        RssEnclosures enclosures = (RssEnclosures) this.content;
        kotlinx.datetime.Instant idTimestamp = (kotlinx.datetime.Instant) this.id;
        RssReaderOutlines outlineList = (RssReaderOutlines) this.author2;
        ItemQueries this$02 = (ItemQueries) this.database;
        app.cash.sqldelight.db.SqlPreparedStatement execute3 = (app.cash.sqldelight.db.SqlPreparedStatement) execute;
        Intrinsics.checkNotNullParameter(this.title, "$id");
        Intrinsics.checkNotNullParameter(this.channelId, "$channelId");
        Intrinsics.checkNotNullParameter(this.imageUrl, "$link");
        Intrinsics.checkNotNullParameter(this.pubDate, "$guid");
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        Intrinsics.checkNotNullParameter(execute3, "$this$execute");
        execute3.bindString(0, this.title);
        execute3.bindString(1, this.channelId);
        execute3.bindString(2, this.link);
        execute3.bindString(3, this.author);
        execute3.bindString(4, this.guid);
        execute3.bindString(5, this.summary);
        execute3.bindString(6, this.imageUrl);
        execute3.bindString(7, this.pubDate);
        // The item adapter is only null-checked before each conversion, like the channel adapter
        // above.
        Item.Companion companion = this$02.getItemAdapter();
        // The timestamp, size and id are bound as epoch milliseconds. A null stays null.
        execute3.bindLong(8, this.timestamp != null ? this.timestamp.toEpochMilliseconds() : null);
        execute3.bindString(9, this.mimeType);
        String enclosuresJson;
        // The enclosures are stored as one JSON string, encoded with the RssEnclosures serializer;
        // null enclosures bind null.
        if (enclosures != null) {
          companion.getClass();
          enclosuresJson = SharedFlowHolder.sharedState.encodeToString(RssEnclosures.Companion.serializer(), enclosures);
        } else {
          enclosuresJson = null;
        }
        execute3.bindString(10, enclosuresJson);
        execute3.bindLong(11, this.size != null ? this.size.toEpochMilliseconds() : null);
        execute3.bindString(12, this.fileName);
        Long durationValue;
        if (this.duration != null) {
          int intValue = this.duration.intValue();
          companion.getClass();
          durationValue = Long.valueOf(intValue);
        } else {
          durationValue = null;
        }
        execute3.bindLong(13, durationValue);
        // The Instant held in id is bound as epoch milliseconds at index 14; for example, one
        // second after the epoch binds 1000.
        execute3.bindLong(14, idTimestamp != null ? idTimestamp.toEpochMilliseconds() : null);
        Long sortIndexValue;
        if (this.sortIndex != null) {
          int intValue = this.sortIndex.intValue();
          companion.getClass();
          sortIndexValue = Long.valueOf(intValue);
        } else {
          sortIndexValue = null;
        }
        execute3.bindLong(15, sortIndexValue);
        String outlinesJson;
        // The outlines are encoded like the enclosures and bound last, at index 16. No separate id
        // is bound for kind 1.
        if (outlineList != null) {
          companion.getClass();
          outlinesJson = SharedFlowHolder.sharedState.encodeToString(RssReaderOutlines.Companion.serializer(), outlineList);
        } else {
          outlinesJson = null;
        }
        execute3.bindString(16, outlinesJson);
        return Unit.INSTANCE;
      }
    }
  }
}
