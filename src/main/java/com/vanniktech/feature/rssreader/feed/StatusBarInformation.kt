/*
 * Pairs status-bar text with an optional list of unread item ids.
 */
package com.vanniktech.feature.rssreader.feed

data class StatusBarInformation(
  val text: String,
  val unreadItemIds: List<String>?,
)
