/*
 * Suspend block that resets the reader's stored data. It clears the image directory, recreates the
 * OPML and enclosures directories, runs the database clean-up, clears notifications, then deletes
 * every row of four tables.
 */
package app.rssreader

import image.download.ImageDownloader
import kotlinx.coroutines.CoroutineScope

internal class DeleteAllContinuation internal constructor(
    private val dependencies: RssReaderDependencies
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        dependencies.cacheStore.clear(ImageDownloader.imagesDir)

        val directory = opmlPath
        val store = dependencies.cacheStore

        store.createDirectory(directory)
        store.createDirectory(enclosuresPath)

        dependencies.rssDatabase.cleanUp()
        dependencies.notificationChannel.clear()
        // The four deletes run in one transaction; passing false lets it join an enclosing
        // transaction rather than requiring none.
        dependencies.feedRepository.transaction(false) {
            dependencies.feedRepository.itemDownloadQueries.deleteAll()
            dependencies.feedRepository.itemQueries.deleteAll()
            dependencies.feedRepository.channelQueries.deleteAll()
            dependencies.feedRepository.directoryQueries.deleteAll()
        }
    }
}
