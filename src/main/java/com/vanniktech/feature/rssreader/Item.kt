/*
 * Holds one RSS item as an immutable value whose timestamps are nullable Instants, along with an
 * adapter bundle for storing it with SQLDelight. Equality and copying come from the data class
 * over all nineteen fields. Adapter supplies the column conversions the stored row needs.
 */
package com.vanniktech.feature.rssreader

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

data class Item(
  val id: String,
  val channelId: String,
  val title: String,
  val description: String?,
  val prunedDescription: String?,
  val link: String,
  val guid: String,
  val pubDate: Instant?,
  val image: String?,
  val read: Instant?,
  val favorite: Instant?,
  val enclosures: Enclosures?,
  val prunedTitle: String?,
  val deleted: Instant?,
  val created: Instant?,
  val comments: String?,
  val updated: Instant?,
  val itunesDuration: Int?,
  val outlines: Outlines?,
) {
  /**
   * trimMargin strips each line up to and including its leading '|', so the text begins with "Item
   * [" and shows each field on its own indented line, with null values printed as "null".
   */
  override fun toString(): String = """
  |Item [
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
  |]
  """.trimMargin()

  /**
   * Holds one ColumnAdapter for each field with no direct column type: six convert Instant to
   * Long, and two convert Enclosures or Outlines to String. The Int field itunesDuration has no
   * adapter.
   */
  class Adapter(
    val pubDateAdapter: ColumnAdapter<Instant, Long>,
    val readAdapter: ColumnAdapter<Instant, Long>,
    val favoriteAdapter: ColumnAdapter<Instant, Long>,
    val enclosuresAdapter: ColumnAdapter<Enclosures, String>,
    val deletedAdapter: ColumnAdapter<Instant, Long>,
    val createdAdapter: ColumnAdapter<Instant, Long>,
    val updatedAdapter: ColumnAdapter<Instant, Long>,
    val outlinesAdapter: ColumnAdapter<Outlines, String>,
  )
}
