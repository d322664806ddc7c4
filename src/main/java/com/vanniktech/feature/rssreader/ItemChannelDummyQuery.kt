/*
 * Holds one flat record that pairs an item's fields with the fields of a channel, and renders it
 * as readable multi-line text. The item's values come first; the channel's start at id_, and an
 * underscore suffix separates channel values whose names repeat an item field, such as title
 * versus title_.
 */
package com.vanniktech.feature.rssreader

import kotlinx.datetime.Instant

/**
 * As a data class, equality, hashCode and copy cover every constructor property. Both parts
 * therefore count, so two records with the same item but different channel settings are not equal.
 */
public data class ItemChannelDummyQuery (
  public val id: String,
  public val channelId: String,
  public val title: String,
  public val description: String?,
  public val prunedDescription: String?,
  public val link: String,
  public val guid: String,
  public val pubDate: Instant?,
  public val image: String?,
  public val read: Instant?,
  public val favorite: Instant?,
  public val enclosures: Enclosures?,
  public val prunedTitle: String?,
  public val deleted: Instant?,
  public val created: Instant?,
  public val comments: String?,
  public val updated: Instant?,
  public val itunesDuration: Int?,
  public val outlines: Outlines?,
  public val id_: String,
  public val url: String,
  public val title_: String,
  public val description_: String?,
  public val link_: String,
  public val image_: String?,
  public val generator: String?,
  public val lastBuildDate: Instant?,
  public val copyright: String?,
  public val language: String?,
  public val managingEditor: String?,
  public val directoryId: String?,
  public val customTitle: String?,
  public val showImagesWhenAvailable: Boolean?,
  public val showDescriptionWhenAvailable: Boolean?,
  public val showCommentsButtonWhenAvailable: Boolean?,
  public val useInAppBrowser: Boolean?,
  public val markItemAsReadWhenOpening: Boolean?
) {
  /**
   * Replaces the default one-line data class text. trimMargin strips each line up to and including
   * the leading '|' and drops the blank first and last lines. The result is a bracketed block with
   * one "name: value" per line, and null values print as "null".
   */
  override fun toString(): String = """
  |ItemChannelDummyQuery [
  |  id: $id
  |  channelId: $channelId
  |  title: $title
  |  description: $description
  |  prunedDescription: $prunedDescription
  |  link: $link
  |  guid: $guid
  |  pubDate: $pubDate
  |  image: $image
  |  read: $read
  |  favorite: $favorite
  |  enclosures: $enclosures
  |  prunedTitle: $prunedTitle
  |  deleted: $deleted
  |  created: $created
  |  comments: $comments
  |  updated: $updated
  |  itunesDuration: $itunesDuration
  |  outlines: $outlines
  |  id_: $id_
  |  url: $url
  |  title_: $title_
  |  description_: $description_
  |  link_: $link_
  |  image_: $image_
  |  generator: $generator
  |  lastBuildDate: $lastBuildDate
  |  copyright: $copyright
  |  language: $language
  |  managingEditor: $managingEditor
  |  directoryId: $directoryId
  |  customTitle: $customTitle
  |  showImagesWhenAvailable: $showImagesWhenAvailable
  |  showDescriptionWhenAvailable: $showDescriptionWhenAvailable
  |  showCommentsButtonWhenAvailable: $showCommentsButtonWhenAvailable
  |  useInAppBrowser: $useInAppBrowser
  |  markItemAsReadWhenOpening: $markItemAsReadWhenOpening
  |]
  """.trimMargin()
}
