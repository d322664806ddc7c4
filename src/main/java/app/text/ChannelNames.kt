package app.text

import app.rssreader.ChannelDirectoryStatistics
import app.storage.TextUtils2

/** The name a channel is shown under: its title, or its URL when the title is blank. */
fun ChannelDirectoryStatistics.resolveDisplayName(): String = TextUtils2.blankToNull(channelTitle) ?: channelUrl
