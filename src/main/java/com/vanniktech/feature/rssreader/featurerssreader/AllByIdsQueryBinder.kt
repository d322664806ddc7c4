/*
 * Binds every id of an AllByIdsQuery to its own statement parameter, in list order.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class AllByIdsQueryBinder(private val query: ChannelQueriesImpl.AllByIdsQuery) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Ids [a, b] fill positions 1 and 2, and an empty list binds nothing.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    // Statement parameters are 1-based.
    query.id.forEachIndexed { index, id ->
      statement.bindString(index + 1, id)
    }
  }
}
