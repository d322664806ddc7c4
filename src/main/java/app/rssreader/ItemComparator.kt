/*
 * Orders enclosures by comparing their urls.
 */
package app.rssreader

import app.rss.RssEnclosure

class ItemComparator<T> : Comparator<RssEnclosure?> {
  override fun compare(
    enclosure: RssEnclosure?,
    otherEnclosure: RssEnclosure?,
  ): Int {
    // A null enclosure on either side throws here.
    return compareValues(enclosure!!.url, otherEnclosure!!.url)
  }
}
