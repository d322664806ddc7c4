package app.rssreader.feed

/**
 * What swiping a feed row to one side does. The order is the order of the labels in
 * getSwipeActionLabel and of the choices in the swipe preferences; constants are stored by name.
 */
@Suppress("EnumEntryName")
enum class SwipeAction {
  /** Toggles read / unread. */
  notify,
  /** Marks as read. */
  SaveNotify,
  /** Marks as unread. */
  Undo,
  /** Toggles favored / unfavored. */
  favorite,
  /** Marks as favored. */
  star,
  /** Marks as favored. */
  unstarAndNotify,
  /** Marks as unfavored. */
  unstar,
  delete,
  OpenLink,
  Share,
  None,
  ;

  companion object {
    fun all(): List<SwipeAction> = entries
  }
}
