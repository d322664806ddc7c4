/*
 * A RecyclerView holder for an article row, exposing the root view's context and a
 * CompositeDisposable for subscriptions tied to this row.
 */
package app.rssreader.feed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import viewbinding.ArticleBinding

class FeedItemHolder(val binding: ArticleBinding) : RecyclerView.ViewHolder(binding.root) {
  val disposables = CompositeDisposable()
  val context: Context = binding.root.context
}
