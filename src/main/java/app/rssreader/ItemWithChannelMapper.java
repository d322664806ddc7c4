/*
 * Builds a Download from nineteen untyped row values by casting each to its field type in order.
 * itemId, channelId and the channel's title, link and url must be non-null.
 */
package app.rssreader;

public final class ItemWithChannelMapper implements kotlin.jvm.functions.Function19 {
    @Override
    public final Object invoke(Object itemId, Object channelId, Object channelTitle,
            Object channelLink, Object channelUrl, Object channelImage, Object state, Object tag,
            Object description, Object imageUrl, Object publishedDate, Object outlines,
            Object rssImageUrl, Object rssDescription, Object author, Object enclosureUrl,
            Object mimeType, Object duration, Object size) {
        // duration is unboxed before any null check, so a null duration throws
        // NullPointerException first. A non-Long duration throws ClassCastException.
        long durationValue = (Long) duration;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemId, "itemId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelId, "channelId");
        // These three are cast to String before their check, so a wrong type fails with
        // ClassCastException before any null test.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) channelTitle, "channelTitle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) channelLink, "channelLink");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) channelUrl, "channelUrl");
        return new Download((String) itemId, (String) channelId, (String) channelTitle, (String) channelLink, (String) channelUrl,
                (String) channelImage, (String) state, (String) tag, (String) description, (String) imageUrl, (kotlinx.datetime.Instant) publishedDate, (RssReaderOutlines) outlines,
                (String) rssImageUrl, (String) rssDescription, (String) author, (String) enclosureUrl,
                (okio.Path) mimeType, durationValue, (Long) size);
    }
}
