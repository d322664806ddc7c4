/*
 * Lookup tables for RssUrlHelper.improve: site prefixes paired with feed templates that hold an
 * {{id}} slot, plus recognised URL leading parts.
 */
@file:JvmName("RssUrlHelperKt")

package com.vanniktech.parser.rss

internal val PLACEHOLDER_ID = "{{id}}"
internal val INFERRED_SITES = listOf(
  "medium.com/" to "medium.com/feed/{{id}}",
  "reddit.com/r/" to "reddit.com/r/{{id}}.rss",
  "youtube.com/c/" to "youtube.com/feeds/videos.xml?user={{id}}",
)

internal val SCHEMAS = listOf("https://", "http://", "www.")
internal fun String.schema() = SCHEMAS.firstOrNull { startsWith(it) }
