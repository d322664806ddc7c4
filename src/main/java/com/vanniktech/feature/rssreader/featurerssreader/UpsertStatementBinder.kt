/*
 * Binds seven ItemDownload values into a prepared statement by 1-based index, as a function value.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.db.SqlPreparedStatement
import com.vanniktech.feature.rssreader.ItemDownload

internal class UpsertStatementBinder(private val itemDownload: ItemDownload) : (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement) {
    // The order here is url, channelId, itemId, unlike the position update's url, itemId,
    // channelId.
    statement.bindString(1, itemDownload.url)
    statement.bindString(2, itemDownload.channelId)
    statement.bindString(3, itemDownload.itemId)
    statement.bindString(4, itemDownload.localPath)
    statement.bindLong(5, itemDownload.progress)
    statement.bindString(6, itemDownload.mimeType)
    // positionMs goes last here but first in the position update.
    statement.bindLong(7, itemDownload.positionMs)
  }
}
