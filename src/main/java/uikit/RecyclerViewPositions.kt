package uikit

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The adapter position of the first visible row; NO_POSITION without a linear layout manager or rows. */
fun RecyclerView.currentPosition(): Int =
  (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

/** Scrolls so that the row at [position] is the first one shown. */
fun RecyclerView.scrollToItem(position: Int) {
  val manager = layoutManager
  if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0) else scrollToPosition(position)
}
