/*
 * Builds a Channel from the eighteen decoded column values and passes them straight through in the
 * same order. Its parameter types match the mapper lambda of AllByIdsCursorMapper.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.vanniktech.feature.rssreader.Channel
import kotlinx.datetime.Instant

internal object AllByIdsRowMapper : Function18<String, String, String, String?, String, String?, String?, Instant?, String?, String?, String?, String?, String?, Boolean?, Boolean?, Boolean?, Boolean?, Boolean?, Channel> {
  /**
   * Arguments go to Channel by position, so reordering them, or the Channel constructor, can
   * silently swap same-typed fields such as url and title.
   */
  override operator fun invoke(
    id_: String,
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
    id_,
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
