/*
 * Builds a paged feed query for a filter as a two-argument callback taking limit and offset. It
 * asks the database for the filter's WHERE text, ORDER BY text, table keys and bound arguments. It
 * assembles a SELECT over item, channel and directory, then wraps it with the driver and a row
 * mapper in a FeedFilterQuery. Per-channel display settings fall back to the channel's directory
 * through COALESCE. The LEFT JOIN keeps channels that have no directory.
 */
package app.rssreader.feed;

import app.cash.sqldelight.db.SqlDriver;
import app.callbacks2.ActionDispatcher;
import app.filter.RssReaderFilter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.rssreader.FeedFilterQuery;
import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderSqldelightDatabase;
import app.settings.SortOrder;
import app.startup.StartupException;
import kotlin.text.StringsKt;

public final class FeedQueryBuilder implements Function2 {
    public final RssReaderDependencies rssReader;
    public final RssReaderFilter filter;

    public FeedQueryBuilder(RssReaderDependencies rssReader, RssReaderFilter filter) {
        this.rssReader = rssReader;
        this.filter = filter;
    }

    @Override
    public final Object invoke(Object limitObj, Object offsetObj) {
        // Both arguments arrive boxed; a null limit or offset throws when unboxed.
        Integer i1 = (Integer) limitObj;
        int limit = i1;
        Integer i2 = (Integer) offsetObj;
        int offset = i2;
        RssReaderDependencies rssReader = this.rssReader;
        Intrinsics.checkNotNullParameter(rssReader, "$rssReader");
        RssReaderFilter rssReaderFilter = this.filter;
        Intrinsics.checkNotNullParameter(rssReaderFilter, "$rssReaderFilter");
        RssReaderSqldelightDatabase database = rssReader.getRssDatabase();
        database.getClass();

        // The WHERE and ORDER BY fragments both come from the filter alone; the WHERE text holds
        // placeholders whose values are bound later.
        String whereClause = database.whereClause(rssReaderFilter);
        String orderBy = RssReaderSqldelightDatabase.orderBy(rssReaderFilter);

        String order = "";
        SortOrder sortOrder1 = rssReaderFilter.ofTypeDirection;
        // Ordinal 0 maps to ASC and 1 to DESC; any other ordinal throws StartupException.
        switch (sortOrder1.ordinal()) {
            case 0:
                order = "ASC";
                break;
            case 1:
                order = "DESC";
                break;
            default:
                throw new StartupException();
        }

        String orderIgnoreDates = "";
        SortOrder sortOrder2 = rssReaderFilter.ofTypeDirection;
        // This reads the same ofTypeDirection, so the tie-breaker on item.updated always runs in
        // the same direction as the main sort.
        switch (sortOrder2.ordinal()) {
            case 0:
                orderIgnoreDates = "ASC";
                break;
            case 1:
                orderIgnoreDates = "DESC";
                break;
            default:
                throw new StartupException();
        }

        StringBuilder builder = new StringBuilder();
        // Each line starts with spaces and a bar so trimMargin can strip the indentation later.
        // COALESCE(item.pubDate, item.created) falls back to the creation time when an item has no
        // publication date.
        builder.append("\n      |SELECT\n      |  item.id,\n      |  item.channelId,\n      |  item.title,\n      |  item.prunedDescription," +
                "\n      |  item.link,\n      |  item.guid,\n      |  COALESCE(item.pubDate, item.created),\n      |  item.image,\n      |  item.read,\n      |  item.favorite," +
                "\n      |  item.enclosures,\n      |  item.prunedTitle,\n      |  item.comments,\n      |  item.commentsCount,\n      |  item.itunesDuration," +
                "\n      |  channel.url,\n      |  channel.link,\n      |  COALESCE(channel.customTitle, channel.title)," +
                "\n      |  channel.image,\n      |  COALESCE(channel.showImagesWhenAvailable, directory.showImagesWhenAvailable)," +
                "\n      |  COALESCE(channel.useChannelImageAsFallback, directory.useChannelImageAsFallback)," +
                "\n      |  COALESCE(channel.showDescriptionWhenAvailable, directory.showDescriptionWhenAvailable)," +
                "\n      |  COALESCE(channel.showCommentsButtonWhenAvailable, directory.showCommentsButtonWhenAvailable)," +
                "\n      |  COALESCE(channel.useInAppBrowser, directory.useInAppBrowser)," +
                "\n      |  COALESCE(channel.markItemAsReadWhenOpening, directory.markItemAsReadWhenOpening)," +
                "\n      |  COALESCE(channel.showReadUnreadButton, directory.showReadUnreadButton)," +
                "\n      |  COALESCE(channel.showFavoritesButton, directory.showFavoritesButton)," +
                "\n      |  COALESCE(channel.showShareButton, directory.showShareButton)," +
                "\n      |  COALESCE(channel.descriptionMaxLines, directory.descriptionMaxLines)," +
                "\n      |  COALESCE(channel.markItemsAsReadWhenScrolling, directory.markItemsAsReadWhenScrolling)," +
                "\n      |  COALESCE(channel.showTitleWhenAvailable, directory.showTitleWhenAvailable)," +
                "\n      |  COALESCE(channel.preferReadingMode, directory.preferReadingMode)," +
                "\n      |  COALESCE(channel.fontSizeTitle, directory.fontSizeTitle)," +
                "\n      |  COALESCE(channel.fontSizeDescription, directory.fontSizeDescription)," +
                "\n      |  COALESCE(channel.fontSizeFooter, directory.fontSizeFooter)" +
                "\n      |  FROM item" +
                "\n      |  JOIN channel" +
                "\n      |    ON item.channelId = channel.id" +
                "\n      |  LEFT JOIN directory" +
                "\n      |    ON directory.id = channel.directoryId" +
                "\n      |  WHERE ").append(whereClause).append("\n      |  ORDER BY ").append(orderBy).append(" ");
        // Appending item.updated after the primary ORDER BY breaks ties in the main sort by update
        // time.
        builder.append(order).append(", item.updated ").append(orderIgnoreDates).append(" \n      |  LIMIT ");
        String rawQuery = builder.append(limit).append("\n      |  OFFSET ").append(offset).append("\n    ").toString();
        // trimMargin removes everything up to and including the bar on each line and drops the
        // blank first and last lines; for example, a line of spaces, a bar and '  LIMIT 20'
        // becomes '  LIMIT 20'.
        String query = StringsKt.trimMargin(rawQuery, "|");
        StringBuilder sb = new StringBuilder();
        sb.append("select-limit-");
        sb.append(limit);
        sb.append("-offset-");
        sb.append(offset);
        sb.append("-");
        sb.append(rssReaderFilter);
        // The id hashes limit, offset and the filter's string form; for example, limit 20 at
        // offset 40 hashes 'select-limit-20-offset-40-' followed by the filter. Equal filter
        // strings on the same page share an id.
        int identifier = sb.toString().hashCode();
        // Names the tables this query listens to for change notifications.
        String[] tables = RssReaderSqldelightDatabase.queryKeys(rssReaderFilter);
        ActionDispatcher mapper = new ActionDispatcher(rssReaderFilter, database, query, 4);

        Intrinsics.checkNotNullParameter(tables, "queryKeys");

        SqlDriver driver = database.getDriver();
        Intrinsics.checkNotNullParameter(driver, "driver");
        // The values of the WHERE text are bound to its "?" each time the query runs.
        return new FeedFilterQuery<>(identifier, tables, driver, query, database.whereArguments(rssReaderFilter), mapper);
    }
}
