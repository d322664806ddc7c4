package app.rssreader.ui

import androidx.recyclerview.widget.ItemTouchHelper

/** The side a feed item is swiped towards, with its ItemTouchHelper flag. */
enum class SwipeDirection(val flag: Int) {
  START(ItemTouchHelper.START),
  END(ItemTouchHelper.END),
}
