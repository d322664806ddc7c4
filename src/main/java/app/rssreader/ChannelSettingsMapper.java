package app.rssreader;

import com.vanniktech.ui.Color;

/**
 * Copies all twelve values unchanged, nulls included.
 */
public final class ChannelSettingsMapper implements vk.d_2 {
    @Override
    public final ChannelDirectory r(String directoryId, String directoryName,
            Color directoryColor, Integer customOrder, String channelId, String title, String url,
            String description, String link, String country, String imageUrl, Integer customOrder2) {
        return new ChannelDirectory(directoryId, directoryName, directoryColor, customOrder, channelId, title, url,
                description, link, country, imageUrl, customOrder2);
    }
}
