/*
 * Row cursor: next advances to the next row, and the typed getters read a column by its index as a
 * nullable value.
 */
package app.db

interface SqlCursor {
  fun next(): QueryResult.Value<Boolean?>
  fun getString(index: Int): String?
  fun getLong(index: Int): Long?
  fun getBoolean(index: Int): Boolean?
  fun getDouble(index: Int): Double?
}
