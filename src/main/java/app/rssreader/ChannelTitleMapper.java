package app.rssreader;

/**
 * Only the title is checked. The directory id and name may be null.
 */
public final class ChannelTitleMapper implements vk.q_2 {
    @Override
    public final Object o(Object title, Object directoryId, Object directoryName) {
        String channelTitle = (String) title;
        String dirId = (String) directoryId;
        String dirName = (String) directoryName;
        wk.k_2.e(channelTitle, "channelTitle");
        return new TitlesForFilter(channelTitle, dirId, dirName);
    }
}
