/*
 * Pairs an item id with its channel id, and toString prints each on its own line.
 */
package com.vanniktech.feature.rssreader

data class ItemByDeletedLess(
  val itemId: String,
  val channelId: String,
) {
  override fun toString(): String = """
  |ItemByDeletedLess [
  |  itemId: $itemId
  |  channelId: $channelId
  |]
  """.trimMargin()
}
