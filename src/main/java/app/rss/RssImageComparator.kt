package app.rss

/** Compares two images based on its size. */
public class RssImageComparator : Comparator<RssImage> {
  override fun compare(o1: RssImage, o2: RssImage): Int {
    val size1 = (o1.width ?: 0) * (o1.height ?: 0)
    val size2 = (o2.width ?: 0) * (o2.height ?: 0)
    // The arguments are swapped so the largest area sorts first. A missing width or height counts
    // as zero.
    return compareValues(size2, size1)
  }
}
