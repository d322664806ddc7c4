/*
 * Lays out one horizontal row: a text view that takes all the width left over, and a fixed square
 * toggle at the end. Each call to bind stores the filter and rewrites both views from it. After
 * that the stored filter can be read from outside, and the main screen copies it when it builds a
 * new filter.
 */
package com.vanniktech.rssreader

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.filter.FilterType
import app.filter.RssReaderFilter
import app.rssreader.getOnlyFromLabel
import com.vanniktech.ui.TextIconView

/**
 * The bar above the main feed: it describes the current filter (item type and date range) and has a
 * button that toggles between all and unread items. The main screen reads the filter from here.
 */
class RssReaderFilterBar(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
  val text = TextView(context)

  val unreadToggle = TextIconView(context, null)

  /**
   * Unset until bind first runs, so reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var rssReaderFilter: RssReaderFilter
    private set

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    // Turns dp into pixels: at density 2.0, 16 dp gives a 32 px start padding and the 48 dp toggle
    // below becomes 96 by 96 px.
    val padding = (16 * resources.displayMetrics.density).toInt()
    setPadding(padding, 0, 0, 0)
    addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    val size = (48 * resources.displayMetrics.density).toInt()
    addView(unreadToggle, LayoutParams(size, size))
    unreadToggle.setImageResource(R.drawable.ic_inbox)
  }

  fun bind(rssReaderFilter: RssReaderFilter) {
    this.rssReaderFilter = rssReaderFilter

    // There is no else branch, so a new FilterType value needs a label here before this compiles.
    val ofType = when (rssReaderFilter.ofType) {
      FilterType.ALL -> context.getString(R.string.rss_reader_filter_of_type_all)
      FilterType.UNREAD -> context.getString(R.string.rss_reader_filter_of_type_unread)
      FilterType.READ -> context.getString(R.string.rss_reader_filter_of_type_read)
      FilterType.FAVORITES -> context.getString(R.string.rss_reader_filter_of_type_favorites)
      FilterType.DOWNLOADED -> context.getString(R.string.rss_reader_filter_of_type_downloaded)
    }
    // The type label and the channel label are joined by " · ", as in "Unread · Tech". When
    // onlyFrom is null, only the type label shows.
    text.text = listOfNotNull(ofType, rssReaderFilter.onlyFrom?.let { getOnlyFromLabel(context, it) }).joinToString(" · ")
    // The toggle is selected only for UNREAD; ALL, READ, FAVORITES and DOWNLOADED all leave it
    // off.
    unreadToggle.isSelected = rssReaderFilter.ofType == FilterType.UNREAD
    unreadToggle.contentDescription = context.getString(R.string.rss_reader_filter_of_type_unread)
  }
}
