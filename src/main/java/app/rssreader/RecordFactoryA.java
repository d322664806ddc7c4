package app.rssreader;

import time.Timestamp;

import functions.ItemDownloadFactory;

import files.FilePath;

public final class RecordFactoryA implements ItemDownloadFactory {
    @Override
    public final ItemDownload create(String id, String itemId, String name,
                                     FilePath path, Long length, String type,
                                     Long position, Long start, Long end,
                                     Timestamp created, Timestamp updated) {
        // Length and position are unboxed, so a null in either throws NullPointerException; start
        // and end stay boxed and may be null.
        return new ItemDownload(
                id, itemId, name, path,
                length.longValue(), type, position.longValue(),
                start, end, created, updated);
    }
}
