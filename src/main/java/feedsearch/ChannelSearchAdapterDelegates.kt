package feedsearch

import app.callbacks2.SwitchedCallback
import app.feature.callbacks.ComponentFunction
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity

/**
 * The rows of the channel search list. Their bodies are the merged lambdas: ComponentFunction
 * kind 11 binds the "nothing found" empty state, SwitchedCallback kind 4 finds the result row's
 * views and binds them through ActionDispatcher kind 6.
 */
fun AdapterDelegateViewHolder<SearchState>.bindEmptyState() {
  ComponentFunction(11).invoke(this)
}

fun AdapterDelegateViewHolder<ChannelSearchResultFound>.bindChannelSearchResult(activity: RssReaderChannelSearchActivity) {
  SwitchedCallback(activity, 4).invoke(this)
}
