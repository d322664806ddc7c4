/*
 * Orders TextZoom values by value in ascending order and ignores isSelected.
 */
package app.preferences2

class TextZoomComparator<T> : Comparator<TextZoom> {

  override fun compare(a: TextZoom, b: TextZoom): Int {
    return a.value.compareTo(b.value)
  }
}
