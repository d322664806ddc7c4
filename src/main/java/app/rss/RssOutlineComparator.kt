package app.rss

/** Compares two outlines based on its duration. */
public class RssOutlineComparator : Comparator<RssOutline> {
  override fun compare(o1: RssOutline, o2: RssOutline): Int {
    // Ascending by duration in seconds, so the earliest timestamp comes first.
    return compareValues(o1.duration, o2.duration)
  }
}
