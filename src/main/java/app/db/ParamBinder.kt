/*
 * Binds nullable values to the numbered parameters of a SQL statement.
 */
package app.db

interface ParamBinder {
  fun bindLong(index: Int, value: Long?)
  fun bindString(index: Int, value: String?)
  fun bindBoolean(index: Int, value: Boolean?)
  fun bindDouble(index: Int, value: Double?): Unit
}
