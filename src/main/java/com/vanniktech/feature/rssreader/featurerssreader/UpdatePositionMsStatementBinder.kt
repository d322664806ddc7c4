/*
 * Binds a new playback position into a prepared statement as a function value that sets four
 * parameters by index.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class UpdatePositionMsStatementBinder(
  private val positionMs: Long,
  private val url: String,
  private val itemId: String,
  private val channelId: String,
) : (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement) {
    // The 1-based indices must follow the statement's placeholder order: position first, then url,
    // itemId, channelId.
    statement.bindLong(1, positionMs)
    statement.bindString(2, url)
    statement.bindString(3, itemId)
    statement.bindString(4, channelId)
  }
}
