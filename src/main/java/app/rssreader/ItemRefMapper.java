/*
 * Casts three untyped values and builds a BackgroundRefreshChannels, after passing channelId to
 * wk.k_2.e. A wrong type throws ClassCastException.
 */
package app.rssreader;

public final class ItemRefMapper implements vk.q_2 {
    @Override
    public final Object o(Object channelId, Object lastBackgroundRefresh,
            Object backgroundRefreshInterval) {
        String id = (String) channelId;
        tl.f_2 lastRefresh = (tl.f_2) lastBackgroundRefresh;
        fl.a_2 interval = (fl.a_2) backgroundRefreshInterval;
        wk.k_2.e(id, "channelId");
        return new BackgroundRefreshChannels(id, lastRefresh, interval);
    }
}
