/*
 * Marks drawer rows backed by a channel, exposing its directory statistics.
 */
package app.channels.items

import app.rssreader.ChannelDirectoryStatistics

interface HasChannel {
    
    val channel: ChannelDirectoryStatistics
}
