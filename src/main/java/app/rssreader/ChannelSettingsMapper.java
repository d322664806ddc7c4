/*
 * A typed twelve-argument function that builds a ChannelDirectory from a directory and channel
 * row.
 */
package app.rssreader;

import com.vanniktech.ui.Color;

public final class ChannelSettingsMapper implements kotlin.jvm.functions.Function12<String, String, Color, Integer, String, String, String, String, String, String, String, Integer, ChannelDirectory> {
    @Override
    public final ChannelDirectory invoke(String directoryId, String directoryName,
            Color directoryColor, Integer customOrder, String channelId, String title, String url,
            String description, String link, String country, String imageUrl, Integer customOrder2) {
        // Every argument passes through unchanged and in the same order. Because the generic types
        // fix each argument's type, no casts or null checks are needed.
        return new ChannelDirectory(directoryId, directoryName, directoryColor, customOrder, channelId, title, url,
                description, link, country, imageUrl, customOrder2);
    }
}
