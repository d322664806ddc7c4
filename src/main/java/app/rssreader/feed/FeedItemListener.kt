package app.rssreader.feed

import app.actions.AdsDelegateProvider
import app.cache.strategy.FetchParameters
import app.rssreader.RssReaderDependencies
import app.rssreader.ui.BaseActivity
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView

/**
 * Callbacks a feed row raises toward its host. Also supplies the ads delegate through
 * AdsDelegateProvider.
 */
interface FeedItemListener : AdsDelegateProvider {
  fun openUrl(url: String)
  fun onItemOpened(info: StatusBarInformation)
  fun onRetry()

  /** The feed's title for the current filter. Only a host that shows it needs this. */
  fun showTitle(title: String) = Unit

  /** A refresh of the feed was asked for (at the start or by pulling); only called when swipe to refresh is on. */
  fun onChannelItemsPaged(request: FetchParameters, rssReader: RssReaderDependencies, activity: BaseActivity, view: RssReaderFeedView) = Unit
}
