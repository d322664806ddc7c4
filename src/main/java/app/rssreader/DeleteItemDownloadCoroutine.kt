/*
 * Suspends while deleting an enclosure's stored download from the RSS database, keyed by
 * converting its itemDownload to a download id.
 */
package app.rssreader

import app.rssreader.ui.BaseActivity
import app.util.toDownloadId

internal suspend fun BaseActivity.deleteItemDownload(item: RssReaderFeedItemEnclosure) {
    getDatabase(this).rssDatabase.deleteDownload(item.itemDownload.toDownloadId())
}
