/*
 * Holds one channel record: feed metadata plus nullable per-channel display options. A multi-line
 * toString renders every field. The nested Adapter carries the ColumnAdapter that converts
 * lastBuildDate between Instant and a Long column value.
 */
package com.vanniktech.feature.rssreader

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant
import kotlin.text.trimMargin

/**
 * The Boolean? options are nullable, so an unset option (null) stays distinct from false. The data
 * class bases equality and hashCode on all eighteen properties.
 */
public data class Channel(
  public val id: String,
  public val url: String,
  public val title: String,
  public val description: String?,
  public val link: String,
  public val image: String?,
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
  public val markItemAsReadWhenOpening: Boolean?,
) {
  /**
   * trimMargin strips the leading whitespace and "|" from each line, giving one "name: value" line
   * per property; null fields print as "null".
   */
  public override fun toString(): String = """
  |Channel [
  |  id: $id
  |  url: $url
  |  title: $title
  |  description: $description
  |  link: $link
  |  image: $image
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

  /**
   * Whoever builds this must supply the lastBuildDateAdapter, which maps an Instant to its stored
   * Long and back.
   */
  public class Adapter(
    public val lastBuildDateAdapter: ColumnAdapter<Instant, Long>,
  )
}
