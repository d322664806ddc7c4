package feedsearch

import io.ktor.http.Url

/**
 * Where the two feed searches are sent. Each base URL is a setting: the JVM system properties
 * `rssreader.channelSearch.feedly` and `rssreader.channelSearch.itunes` (e.g. "http://127.0.0.1:8089"),
 * which runs and tests point at the local stand-in server (stubs/channelsearch); without them the
 * searches go to the services' own hosts.
 */
data class ChannelSearchBaseUrls(
  val feedly: Url,
  val itunes: Url,
) {
  companion object {
    const val FEEDLY_PROPERTY = "rssreader.channelSearch.feedly"
    const val ITUNES_PROPERTY = "rssreader.channelSearch.itunes"

    /** Read on every search, so a changed setting applies to the next search. */
    fun current() = ChannelSearchBaseUrls(
      feedly = Url(System.getProperty(FEEDLY_PROPERTY) ?: "https://cloud.feedly.com"),
      itunes = Url(System.getProperty(ITUNES_PROPERTY) ?: "https://itunes.apple.com"),
    )
  }
}
