/*
 * Builds an ItemDownload from eleven values, exactly as RecordFactoryA does.
 */
package app.rssreader;

import kotlinx.datetime.Instant;


import okio.Path;

public final class RecordFactoryB implements kotlin.jvm.functions.Function11<String, String, String, Path, Long, String, Long, Long, Long, Instant, Instant, ItemDownload> {
    @Override
    public final ItemDownload invoke(String id, String itemId, String name,
                                     Path path, Long length, String type,
                                     Long position, Long start, Long end,
                                     Instant created, Instant updated) {
        // Unboxing makes length and position required, and null in either throws
        // NullPointerException. The other arguments pass through unchanged, nulls included.
        return new ItemDownload(id, itemId, name, path, length.longValue(), type, position.longValue(), start, end, created, updated);
    }
}
