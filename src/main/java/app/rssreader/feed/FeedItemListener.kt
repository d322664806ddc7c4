package app.rssreader.feed

import app.actions.AdsDelegateProvider

/**
 * Callbacks a feed row raises toward its host. Also supplies the ads delegate through
 * AdsDelegateProvider.
 */
interface FeedItemListener : AdsDelegateProvider {
  fun openUrl(url: String)
  fun onItemOpened(info: StatusBarInformation)
  fun onRetry()
}
