package app.callback

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult

/**
 * Fetches optional one or default instance returned by query.
 */
internal class FetchOneOrDefault<T : Any>(
    private val query: Query<T>,
    private val default: T?
) {

    /**
     * Only the first row is read and any further rows are ignored; an empty result yields the
     * default.
     */
    suspend operator fun invoke(): T? =
        query.execute { cursor ->
            QueryResult.Value(if (cursor.next().value) query.mapper(cursor) else null)
        }.await() ?: default
}
