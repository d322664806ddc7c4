/*
 * Reads nineteen columns of one cursor row, in parameter order, hands them to the mapper lambda
 * and returns its result. No adapter is needed, since the only conversion is the flag check.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.db.SqlCursor

internal class ChannelDirectoryStatsCursorMapper(
  private val mapper: (
    id: String?,
    url: String?,
    isSubscribed: Boolean?,
    isHidden: Boolean?,
    isPinned: Boolean?,
    isMuted: Boolean?,
    isArchived: Boolean?,
    isFavorite: Boolean?,
    channelId: String,
    channelTitle: String,
    channelUrl: String,
    channelDescription: String?,
    channelLink: String,
    channelImageUrl: String?,
    channelImageTitle: String?,
    unreadCount: Long?,
    readCount: Long?,
    starredCount: Long?,
    totalCount: Long?,
  ) -> Any
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any {
    // Columns 0 and 1 may be NULL, but 8, 9, 10 and 12 throw at !!. Columns 2 to 7 turn 1 into
    // true and other numbers into false. The count columns 15 to 18 pass through as Long with NULL
    // kept.
    return mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getLong(2)?.let { it == 1L },
      cursor.getLong(3)?.let { it == 1L },
      cursor.getLong(4)?.let { it == 1L },
      cursor.getLong(5)?.let { it == 1L },
      cursor.getLong(6)?.let { it == 1L },
      cursor.getLong(7)?.let { it == 1L },
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11),
      cursor.getString(12)!!,
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15),
      cursor.getLong(16),
      cursor.getLong(17),
      cursor.getLong(18)
    )
  }
}
