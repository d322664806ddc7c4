package app.rssreader.feed

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrDefault
import app.rss.RssEnclosure
import app.rssreader.ItemDownload
import app.rssreader.ItemState
import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem
import app.rssreader.itemDownloadPath
import app.rssreader.rssReaderDatabase
import app.rssreader.timeFormattingStore
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.showDeleteDialog
import app.settings.FeedLogger
import app.settings.TextFormatter
import app.view.setVisible
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import com.vanniktech.rssreader.R
import kotlinx.coroutines.flow.map
import okio.Path.Companion.toPath

internal class BindFeedItemCoroutine(
  private val context: BaseActivity,
  private val feedItem: RssReaderFeedItem,
  private val enclosure: RssEnclosure,
  private val footer: String,
  private val viewHolder: EnclosureView,
  private val formatter: TextFormatter,
  private val component: RssReaderDependencies
) {
  /**
   * Collects for as long as the calling coroutine lives. Each change to the stored download row
   * rebinds every view below.
   */
  suspend fun bind() {
    val database = context.rssReaderDatabase()
    val timeFormattingStore = context.timeFormattingStore()
    val audioTitle = context.getString(R.string.rss_reader_audio)
    val videoTitle = context.getString(R.string.rss_reader_video)
    val imageTitle = context.getString(R.string.rss_reader_image)

    val textFormatter = FeedLogger.textFormatter(context)
    val rssDatabase = database.rssDatabase

    val channelId = feedItem.channelId
    val itemId = feedItem.itemId
    val url = enclosure.url
    // The path is derived from channel, item and url, so each enclosure of an item gets its own
    // file location.
    val downloadId = RssReaderItemDownloadId(url, channelId, itemId, itemDownloadPath(channelId, itemId, url).toString(), enclosure.length)
    // Used while nothing has been stored for this enclosure yet.
    val defaultItemDownload = ItemDownload(downloadId.url, downloadId.channelId, downloadId.itemId, null, -1L, enclosure.type, 0L, null, null, null, null)

    // When the query finds no row, mapToOneOrDefault emits the default, so the button shows a
    // state before any download is recorded.
    rssDatabase.database.itemDownloadQueries
      .selectItemDownload(downloadId.url, downloadId.path?.toPath(), downloadId.length, downloadId.itemId, downloadId.channelId)
      .asFlow()
      .mapToOneOrDefault(defaultItemDownload, rssDatabase.coroutineContext)
      .map { itemDownload ->
        rssDatabase.feedItemEnclosure(feedItem, enclosure, itemDownload, timeFormattingStore, audioTitle, videoTitle, imageTitle, textFormatter, footer)
      }
      .collect { enclosureItem ->
        val buttonText = enclosureItem.buttonText
        viewHolder.binding.button.text = buttonText
        val state = enclosureItem.state
        viewHolder.binding.button.isClickable = state.enabled
        viewHolder.binding.delete.setVisible(state.visible)
        viewHolder.binding.delete.contentDescription =
          formatter.joinWithSpaces(context.getString(R.string.delete), buttonText)
        // Each emission replaces the listener, so the dialog always gets the latest text and item.
        viewHolder.binding.delete.setOnClickListener { context.showDeleteDialog(buttonText, enclosureItem) }
        // Both whens are expressions over ItemState and must be exhaustive. A new state will not
        // compile until it has an icon and a label.
        viewHolder.binding.button.setIconResource(
          when (state) {
            ItemState.ReadyToDownload -> R.drawable.ic_download
            ItemState.CurrentlyDownloading -> R.drawable.ic_downloading
            ItemState.ReadyToPlay -> R.drawable.ic_play
            ItemState.ReadyToOpen -> R.drawable.ic_gallery
            ItemState.RemoteAccess -> R.drawable.ic_world
            ItemState.None -> R.drawable.ic_open
          }
        )
        viewHolder.binding.button.contentDescription =
          formatter.joinWithSpaces(
            context.getString(
              when (state) {
                ItemState.ReadyToDownload -> R.string.download
                ItemState.CurrentlyDownloading -> R.string.downloading
                ItemState.ReadyToPlay -> R.string.play
                ItemState.ReadyToOpen -> R.string.open
                // RemoteAccess and None share the open label; only their icons differ.
                ItemState.RemoteAccess -> R.string.open
                ItemState.None -> R.string.open
              }
            ),
            buttonText
          )
        viewHolder.binding.button.setOnClickListener(
          ItemClickHandler(enclosureItem, context, enclosureItem.navigationPath, component)
        )
      }
  }
}
