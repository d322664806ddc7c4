/*
 * Pairs an item id with the id of its channel.
 */
package app.rssreader

data class ItemByDeletedLess(
  val itemId: String,
  val channelId: String,
)
