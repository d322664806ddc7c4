/*
 * A closeable SQL driver. Queries map rows through a cursor callback, and statements return a
 * Long. Parameters are bound through an optional ParamBinder block, and listeners registered for a
 * query key are called through notifyListeners.
 */
package app.db

import app.sql.Query
import app.sql.Transacter
import java.io.Closeable

interface SqlDriver : Closeable {
  fun <R> executeQuery(
    identifier: Int?,
    sql: String,
    mapper: (SqlCursor) -> QueryResult.Value<R>,
    parameters: Int,
    binders: (ParamBinder.() -> Unit)?,
  ): QueryResult.Value<R>

  fun execute(
    identifier: Int?,
    sql: String,
    binders: (ParamBinder.() -> Unit)? = null,
  ): QueryResult.Value<Long>

  fun newTransaction(): QueryResult.Value<Transacter.Transaction>
  fun currentTransaction(): Transacter.Transaction?
  fun addListener(vararg queryKeys: String, listener: Query.Listener)
  fun removeListener(vararg queryKeys: String, listener: Query.Listener)
  fun notifyListeners(vararg queryKeys: String)
}
