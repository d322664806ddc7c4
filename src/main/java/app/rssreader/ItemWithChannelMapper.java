package app.rssreader;

/**
 * Maps one joined row to a Download. Null checks cover only the item and channel identity fields.
 */
public final class ItemWithChannelMapper implements vk.k_2 {
    @Override
    public final Object u(String itemId, String channelId, Object channelTitle,
            Object channelLink, Object channelUrl, String channelImage, String state, String tag,
            String description, String imageUrl, Comparable publishedDate, Object outlines,
            Object rssImageUrl, Object rssDescription, Object author, Object enclosureUrl,
            Comparable mimeType, Long duration, Long size) {
        // Unboxing throws NullPointerException when duration is null, so every row must carry one.
        // size may stay null.
        long durationValue = duration;
        wk.k_2.e(itemId, "itemId");
        wk.k_2.e(channelId, "channelId");
        wk.k_2.e((String) channelTitle, "channelTitle");
        wk.k_2.e((String) channelLink, "channelLink");
        wk.k_2.e((String) channelUrl, "channelUrl");
        // Each cast throws ClassCastException if a column arrives with a different type.
        return new Download(itemId, channelId, (String) channelTitle, (String) channelLink, (String) channelUrl,
                channelImage, state, tag, description, imageUrl, (tl.f_2) publishedDate, (OutlineList) outlines,
                (String) rssImageUrl, (String) rssDescription, (String) author, (String) enclosureUrl,
                (vm.c0_2) mimeType, durationValue, size);
    }
}
