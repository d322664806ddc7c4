/*
 * Builds query results, either empty or over a start-end range with callbacks.
 */
package app.db

interface QueryFactory<T : QueryResult<Unit>> {
  fun createEmpty(driver: SqlDriver): T
  fun create(driver: SqlDriver, start: Long, end: Long, vararg callbacks: VersionCallback): T
}
