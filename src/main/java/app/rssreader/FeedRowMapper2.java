/*
 * Casts four untyped row values to their types and builds a ChannelDeleteInformation.
 */
package app.rssreader;

public final class FeedRowMapper2 implements vk.r_2 {
    @Override
    public final Object d(Object id, Object url, Object deleteReadItemsAfter, Object deleteUnreadItemsAfter) {
        String channelId = (String) id;
        String channelUrl = (String) url;
        fl.a_2 readDuration = (fl.a_2) deleteReadItemsAfter;
        fl.a_2 unreadDuration = (fl.a_2) deleteUnreadItemsAfter;
        // The two strings go to wk.k_2.e with their column names before the object is built.
        wk.k_2.e(channelId, "id");
        wk.k_2.e(channelUrl, "url");
        return new ChannelDeleteInformation(channelId, channelUrl, readDuration, unreadDuration);
    }
}
