/*
 * Checks under Robolectric that the application's database file exists once its dependencies are
 * read, and that a channel and two items linked to it by channel id can be inserted through the
 * query objects and read back through their all() selects.
 */
package com.vanniktech.rssreader

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RssReaderApplicationTest {

  @Test
  fun startsAndStoresAChannelWithItsItems() = runBlocking {
    val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
    val database = application.dependencies.value.rssDatabase.database

    // The file is checked before any row is written, so its existence comes from start-up or from
    // reading the dependencies, not from the inserts below.
    assertTrue(application.getDatabasePath("RssReader.db").exists())

    database.channelQueries.insert(
      "channel-1", "https://example.com/feed.xml", "Example", "About examples", "https://example.com", null,
      null, null, null, "en", null, null, null, null, null, null, null,
    )
    for (index in 1..2) {
      // Each item gets its own id and guid and a timestamp of the base plus its index, so the two
      // rows differ by one millisecond.
      database.itemQueries.insert(
        "item-$index", "channel-1", "Title $index", null, "Text $index", null, "https://example.com/$index",
        "guid-$index", Instant.fromEpochMilliseconds(1_700_000_000_000L + index), null, null, null, null, null, null,
        null, null,
      )
    }

    val channels = database.channelQueries.all().executeAsList()
    assertEquals(listOf("Example"), channels.map { it.title })
    // Items are filtered by channel id so rows for other channels can't affect the check, and
    // comparing sets ignores the order all() returns.
    val items = database.itemQueries.all().executeAsList().filter { it.channelId == "channel-1" }
    assertEquals(setOf("Title 1", "Title 2"), items.map { it.title }.toSet())
  }
}
