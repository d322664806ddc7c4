/*
 * Holds one export as a file name plus six JSON texts, one per exported table and one for
 * preferences.
 */
package rssreader.importexport

data class RssReaderExport(
    val fileName: String,
    val directoryJson: String,
    val itemJson: String,
    val channelJson: String,
    val itemDownloadJson: String,
    val preferencesJson: String,
)
