package app.rssreader

import app.channels.items.CustomOrderable

/** Orders items by their sort key. */
internal class PositionComparator : Comparator<CustomOrderable> {
  /**
   * Equal keys return 0, so a stable sort keeps their input order.
   */
  override fun compare(lhs: CustomOrderable, rhs: CustomOrderable): Int {
    return compareValues(lhs.sortKey(), rhs.sortKey())
  }
}
