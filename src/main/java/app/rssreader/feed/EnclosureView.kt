/*
 * A horizontal row that inflates the enclosure layout into itself, looks up its outline button and
 * delete icon, and wraps them in an EnclosureBinding. bind hands all the display and update work
 * to BindFeedItemCoroutine, passing it this view with the item, enclosure, footer text, formatter
 * and dependencies.
 */
package app.rssreader.feed

import android.util.AttributeSet
import android.view.LayoutInflater
import com.vanniktech.rssreader.R
import com.vanniktech.ui.IconView
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.OutlineButton
import app.rss.RssEnclosure
import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem
import app.rssreader.ui.BaseActivity
import app.settings.TextFormatter
import viewbinding.EnclosureBinding

class EnclosureView(context: BaseActivity, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  val binding: EnclosureBinding

  init {
    LayoutInflater.from(context).inflate(R.layout.rss_reader_view_feed_item_enclosure, this)

    // findViewById returns null when the layout lacks the ID. The thrown exception names the
    // missing resource, so a broken layout fails at construction instead of later.
    val button = findViewById<OutlineButton>(R.id.button)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.button))
    val delete = findViewById<IconView>(R.id.delete)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.delete))
    binding = EnclosureBinding(this, button, delete)
    orientation = HORIZONTAL
  }

  /** Shows [enclosure] of [item] and keeps it current for as long as the calling coroutine runs. */
  suspend fun bind(activity: BaseActivity, item: RssReaderFeedItem, enclosure: RssEnclosure, footer: String, formatter: TextFormatter, rssReader: RssReaderDependencies) {
    BindFeedItemCoroutine(activity, item, enclosure, footer, this, formatter, rssReader).bind()
  }
}
