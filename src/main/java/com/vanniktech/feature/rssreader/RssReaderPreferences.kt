/*
 * Declares the reader's user settings as mutable properties and renders them as newline-separated
 * debug text.
 */
package com.vanniktech.feature.rssreader

import com.vanniktech.feature.rssreader.filter.Filter

interface RssReaderPreferences {
  var useInAppBrowser: Boolean
  var showImagesWhenAvailable: Boolean
  var showDescriptionWhenAvailable: Boolean
  var showCommentsButtonWhenAvailable: Boolean
  var markItemsAsReadWhenScrolling: Boolean
  var markItemAsReadWhenOpening: Boolean
  var refreshOnStartUp: Boolean
  var markAllItemAsReadVisible: Boolean
  var preferUnread: Boolean
  var oneNotificationPerGroupOrChannel: Boolean
  var filter: Filter
  var playbackSpeed: Float
  /**
   * Unlike the other properties this one is read-only, and asDebugString leaves it out.
   */
  val shouldShowInterstitialAd: Boolean
}

/**
 * Builds one "Name: value" line per setting in this fixed order and joins the lines with newlines;
 * filter is shown through its string form, and shouldShowInterstitialAd is omitted.
 */
fun RssReaderPreferences.asDebugString() = listOf(
    "UseInAppBrowser: $useInAppBrowser",
    "ShowImagesWhenAvailable: $showImagesWhenAvailable",
    "ShowDescriptionWhenAvailable: $showDescriptionWhenAvailable",
    "ShowCommentsButtonWhenAvailable: $showCommentsButtonWhenAvailable",
    "MarkItemsAsReadWhenScrolling: $markItemsAsReadWhenScrolling",
    "MarkItemAsReadWhenOpening: $markItemAsReadWhenOpening",
    "RefreshOnStartUp: $refreshOnStartUp",
    "MarkAllItemAsReadVisible: $markAllItemAsReadVisible",
    "PreferUnread: $preferUnread",
    "OneNotificationPerGroupOrChannel: $oneNotificationPerGroupOrChannel",
    "PlaybackSpeed: $playbackSpeed",
    "Filter: $filter",
).joinToString(separator = "\n")
