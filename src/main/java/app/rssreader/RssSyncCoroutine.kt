package app.rssreader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Suspend block that deletes the given downloads (rows, then files) on the database dispatcher.
 */
internal class RssSyncCoroutine(private val owner: RssReaderDependencies, private val feeds: List<ItemDownload>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database: RssReaderSqldelightDatabase = owner.rssDatabase

        withContext(database.dispatcher) {
            database.deleteItems(feeds)
        }
    }
}
