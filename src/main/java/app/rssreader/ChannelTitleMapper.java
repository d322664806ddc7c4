/*
 * Builds a TitlesForFilter from a channel title and its directory id and name.
 */
package app.rssreader;

public final class ChannelTitleMapper implements kotlin.jvm.functions.Function3 {
    @Override
    public final Object invoke(Object title, Object directoryId, Object directoryName) {
        String channelTitle = (String) title;
        String dirId = (String) directoryId;
        String dirName = (String) directoryName;
        // Only the title must be non-null. The directory id and name are passed on unchecked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelTitle, "channelTitle");
        return new TitlesForFilter(channelTitle, dirId, dirName);
    }
}
