package feedsearch

import app.rssreader.RssReaderDependencies
import app.rssreader.TypedBase
import i18n.I18nPreference
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

/**
 * The search as a Single for the search screen: the coroutine starts on subscription and is
 * cancelled on disposal (app/rssreader2/ChannelSearchLauncher is the compiled form of this).
 */
fun RssReaderDependencies.searchRx(
  searchType: ChannelSearchType,
  i18nPreference: I18nPreference,
  query: String,
): Single<TypedBase<List<SearchKey>>> = rxSingle(Dispatchers.IO) {
  feedLoader.search(searchType, i18nPreference, query)
}
