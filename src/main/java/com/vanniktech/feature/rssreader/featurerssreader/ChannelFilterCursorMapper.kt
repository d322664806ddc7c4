/*
 * Reads four columns of a cursor row and returns what the mapper lambda makes of them.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.db.SqlCursor

internal class ChannelFilterCursorMapper(
  private val mapper: (id: String, url: String, title: String, highQualityImageUrl: String?) -> Any
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any {
    // Columns 0 to 2 throw on NULL, while column 3 may be null.
    return mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }
}
