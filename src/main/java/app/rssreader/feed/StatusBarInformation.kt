/*
 * An immutable holder for the status bar: filter type, preformatted count, unread item ids and an
 * optional date range.
 */
package app.rssreader.feed

import app.filter.DateRange
import app.filter.FilterType

data class StatusBarInformation(
  val ofType: FilterType,
  val count: String,
  val unreadItemIds: List<String>,
  val subTitle: DateRange?
)
