/*
 * Holds an OPML outline: optional text and title, plus its entries.
 */
package com.vanniktech.parser.rss

data class OpmlOutline(
  val text: String?,
  val title: String?,
  val entries: List<OpmlOutlineEntry>
)
