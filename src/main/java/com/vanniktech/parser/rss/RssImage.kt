/*
 * Holds the image that an RssChannel can reference, and every field is optional.
 */
package com.vanniktech.parser.rss

data class RssImage(
  val url: String?,
  val title: String?,
  val link: String?,
  val width: Int?,
  val height: Int?
)
