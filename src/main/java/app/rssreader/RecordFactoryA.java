/*
 * Adapts the ItemDownload constructor to an eleven-argument function, passing the values on in
 * order.
 */
package app.rssreader;

import kotlinx.datetime.Instant;


import okio.Path;

public final class RecordFactoryA implements kotlin.jvm.functions.Function11<String, String, String, Path, Long, String, Long, Long, Long, Instant, Instant, ItemDownload> {
    @Override
    public final ItemDownload invoke(String id, String itemId, String name,
                                     Path path, Long length, String type,
                                     Long position, Long start, Long end,
                                     Instant created, Instant updated) {
        // length and position are unboxed, so a null in either throws NullPointerException. start
        // and end stay boxed and may be null.
        return new ItemDownload(
                id, itemId, name, path,
                length.longValue(), type, position.longValue(),
                start, end, created, updated);
    }
}
