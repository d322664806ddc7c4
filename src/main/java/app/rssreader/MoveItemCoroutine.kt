/*
 * Moves one custom-orderable entry up, down, to the top or to the bottom among entries sharing its
 * source key, then stores the new order. Current list positions become provisional sort keys, the
 * moved entry gets a key derived from its position and direction, and a stable sort places it.
 * Each entry's index in the sorted result is saved as its custom order: channels and directories
 * through queries, drawer previews through settings, all within one feedRepository.transaction
 * call.
 */
package app.rssreader

import app.channels.items.ChannelsItemChannel
import app.channels.items.ChannelsItemDirectory
import app.channels.items.ChannelsItemDrawerItemPreview
import app.channels.items.CustomOrderable
import app.channels.items.DrawerItemAll
import app.channels.items.DrawerItemDownloaded
import app.channels.items.DrawerItemFavorites
import app.channels.items.DrawerItemRead
import app.channels.items.DrawerItemUnread
import app.channels.items.SortKey
import app.channels.items.ChannelsItem

internal suspend fun RssReaderDependencies.move(
  toMove: CustomOrderable,
  items: List<ChannelsItem>,
  moveDirection: MoveDirection,
) {
  // Only items sharing the same key are reordered against each other.
  fun CustomOrderable.getSourceKey(): String? = when (this) {
    is ChannelsItemChannel -> channel.directoryId
    is ChannelsItemDirectory -> null
    is ChannelsItemDrawerItemPreview -> null
  }

  val sourceKey = toMove.getSourceKey()
  // Non-orderable entries are dropped; directories and drawer previews have a null key, so they
  // group with channels whose directoryId is null.
  val filteredItems = items
    .filterIsInstance<CustomOrderable>()
    .filter { it.getSourceKey() == sourceKey }
  // Keys come from the current list position, replacing the sort keys the entries carried.
  val rewrittenItems = filteredItems.mapIndexed { index, item ->
    val sortKey = SortKey(index)
    when (item) {
      is ChannelsItemChannel -> ChannelsItemChannel.withCustomOrder(item, sortKey)
      is ChannelsItemDirectory -> ChannelsItemDirectory.withCustomOrder(item, sortKey)
      is ChannelsItemDrawerItemPreview -> ChannelsItemDrawerItemPreview.withCustomOrder(item, sortKey)
    }
  }
  val itemPosition = rewrittenItems.indexOfFirst { it.id == toMove.id }
  // Example with A, B, C at 0, 1, 2: moving C UP gives key 1, and the stable sort yields A, C, B.
  // TOP and BOTTOM use the Int extremes to sort first or last.
  val positionFactor = when (moveDirection) {
    MoveDirection.UP -> itemPosition.minus(1)
    MoveDirection.TOP -> Int.MIN_VALUE
    MoveDirection.DOWN -> itemPosition.plus(2)
    MoveDirection.BOTTOM -> Int.MAX_VALUE
  }
  val sortKey = SortKey(positionFactor)
  val custom = when (toMove) {
    is ChannelsItemChannel -> ChannelsItemChannel.withCustomOrder(toMove, sortKey)
    is ChannelsItemDirectory -> ChannelsItemDirectory.withCustomOrder(toMove, sortKey)
    is ChannelsItemDrawerItemPreview -> {
      // Unsupported drawer items fail here, before anything is written.
      when (toMove.drawerItem) {
        is DrawerItemAll,
        is DrawerItemUnread,
        is DrawerItemRead,
        is DrawerItemFavorites,
        is DrawerItemDownloaded,
        -> ChannelsItemDrawerItemPreview.withCustomOrder(toMove, sortKey)
        else -> error("${toMove.drawerItem} is not supported")
      }
    }
  }
  val customList = listOf(custom)
  val rewriteList = rewrittenItems.filterNot { it.id == custom.id }
  // The moved item comes first, so where its key ties with a neighbour's it sorts before it: UP
  // (index - 1) lands before the previous item and DOWN (index + 2) before the item after next.
  val final = customList + rewriteList
  val finalSorted = final.sortedWith(PositionComparator())
  feedRepository.transaction(false) {
    // Stored orders become the dense indices 0 to n-1 of the sorted group.
    for ((index, item) in finalSorted.withIndex()) {
      when (item) {
        is ChannelsItemChannel -> {
          feedRepository.channelQueries.updateCustomOrderById(index, item.channel.channelId)
        }
        is ChannelsItemDirectory -> {
          feedRepository.directoryQueries.updateCustomOrderById(index, item.id)
        }
        is ChannelsItemDrawerItemPreview -> {
          when (item.drawerItem) {
            is DrawerItemAll -> settings.customOrderAll = index
            is DrawerItemUnread -> settings.customOrderUnread = index
            is DrawerItemRead -> settings.customOrderRead = index
            is DrawerItemFavorites -> settings.customOrderFavorites = index
            is DrawerItemDownloaded -> settings.customOrderDownloaded = index
            else -> error("${item.drawerItem} is not supported")
          }
        }
      }
    }
  }
}
