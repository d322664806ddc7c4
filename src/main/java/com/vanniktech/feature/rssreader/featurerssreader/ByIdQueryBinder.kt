/*
 * Binds the single id of a ByIdQuery to a prepared statement.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ByIdQueryBinder(private val query: ChannelQueriesImpl.ByIdQuery) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // It binds only position 1 and leaves any other parameter untouched.
    statement.bindString(1, query.id)
  }
}
