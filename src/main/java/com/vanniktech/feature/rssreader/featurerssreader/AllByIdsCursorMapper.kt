/*
 * Reads one cursor row into eighteen arguments, with the column index matching the parameter
 * position, and returns whatever the supplied mapper builds from them. The impl reference only
 * supplies the adapter that decodes column 7 into an Instant.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.db.SqlCursor
import kotlinx.datetime.Instant

internal class AllByIdsCursorMapper(
  private val mapper: (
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
  ) -> Any,
  private val impl: ChannelQueriesImpl
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any {
    // A NULL in column 0, 1, 2 or 4 throws at !!. In columns 13 to 17 the value 1 becomes true,
    // any other number becomes false, and NULL stays null.
    return mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.let { impl.database.channelAdapter.lastBuildDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)?.let { it == 1L },
      cursor.getLong(17)?.let { it == 1L }
    )
  }
}
