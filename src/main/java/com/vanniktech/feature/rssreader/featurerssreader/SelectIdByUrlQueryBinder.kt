/*
 * Binds the url of a SelectIdByUrlQuery to a prepared statement.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class SelectIdByUrlQueryBinder(private val query: ChannelQueriesImpl.SelectIdByUrlQuery) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // It binds only position 1.
    statement.bindString(1, query.url)
  }
}
