/*
 * Reads and changes the blocked words through the SQL driver. selectAll is a query that listens on
 * the blockedWord key. insert and delete each wait for their statement to finish and only then
 * notify that key, so an observed selectAll runs again and sees the change.
 */
package app.rssreader

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class BlockedWordQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun selectAll(): Query<BlockedWord> = Query(-1726473512, arrayOf("blockedWord"), driver, "BlockedWord.sq",
      "selectAll", """
  |SELECT blockedWord.word
  |  FROM blockedWord
  |  ORDER BY word COLLATE NOCASE ASC
  """.trimMargin()) { cursor ->
    BlockedWord(cursor.getString(0)!!)
  }

  /**
   * A word already blocked is left as it is.
   */
  public suspend fun insert(word: String): Unit {
    driver.execute(-1726473513, """
        |INSERT OR IGNORE INTO blockedWord (word)
        |VALUES (?)
      """.trimMargin(), 1) {
          bindString(0, word)
        }.await()
    // Listeners are notified even when OR IGNORE skipped a duplicate word.
    notifyQueries(-1726473513) { emit ->
      emit("blockedWord")
    }
  }

  public suspend fun delete(word: String): Unit {
    driver.execute(-1726473514, """
        |DELETE FROM blockedWord
        |  WHERE word = ?
      """.trimMargin(), 1) {
          bindString(0, word)
        }.await()
    notifyQueries(-1726473514) { emit ->
      emit("blockedWord")
    }
  }
}
