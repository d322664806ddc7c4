package feedsearch

import channel.ChannelUrl

interface RssReaderChannelSource {
    val url: ChannelUrl
    /**
     * Elements are untyped, so callers must check each element's type themselves.
     */
    fun search(query: String): ArrayList<*>
}
