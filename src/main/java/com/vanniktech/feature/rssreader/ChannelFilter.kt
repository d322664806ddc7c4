/*
 * Carries a channel's id, title, url and optional image, and prints them as a labeled multi-line
 * block.
 */
package com.vanniktech.feature.rssreader

data class ChannelFilter(
  val id: String,
  val channelTitle: String,
  val url: String,
  val image: String?,
) {
  override fun toString() =
    """
    |ChannelFilter [
    |  id: $id
    |  channelTitle: $channelTitle
    |  url: $url
    |  image: $image
    |]
    """.trimMargin()
}
