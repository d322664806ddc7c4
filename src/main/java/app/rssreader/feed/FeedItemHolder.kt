package app.rssreader.feed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import viewbinding.ArticleBinding

/**
 * Holder for one article row; context is read once from the bound root view.
 */
class FeedItemHolder(val binding: ArticleBinding) : RecyclerView.ViewHolder(binding.root) {
  val disposables = gj.b_2()
  val context: Context = binding.root.context
}
