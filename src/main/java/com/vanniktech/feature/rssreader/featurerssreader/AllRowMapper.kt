/*
 * Creates a Channel from the eighteen values a cursor mapper produces, with no conversion or
 * checks, so it fits the mapper parameter of AllCursorMapper.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.vanniktech.feature.rssreader.Channel
import kotlinx.datetime.Instant

internal object AllRowMapper : Function18<String, String, String, String?, String, String?, String?, Instant?, String?, String?, String?, String?, String?, Boolean?, Boolean?, Boolean?, Boolean?, Boolean?, Channel> {
  /**
   * Values are passed by position, so the order here must follow the Channel constructor. A mix-up
   * between two String or two Boolean? fields still compiles.
   */
  override operator fun invoke(
    id: String,
    url: String,
    title: String,
    description: String?,
    link: String,
    imageUrl: String?,
    imageTitle: String?,
    lastBuildDate: Instant?,
    imageLink: String?,
    language: String?,
    copyright: String?,
    generator: String?,
    ttl: String?,
    isSubscribed: Boolean?,
    isHidden: Boolean?,
    isPinned: Boolean?,
    isMuted: Boolean?,
    isArchived: Boolean?,
  ): Channel = Channel(
    id,
    url,
    title,
    description,
    link,
    imageUrl,
    imageTitle,
    lastBuildDate,
    imageLink,
    language,
    copyright,
    generator,
    ttl,
    isSubscribed,
    isHidden,
    isPinned,
    isMuted,
    isArchived
  )
}
