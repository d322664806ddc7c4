/*
 * Keeps an enclosure's button and delete control in step with its stored download. bind() builds a
 * download id from the item's channel, item and enclosure url, and watches the matching download
 * row as a flow. Each row goes through EnclosureFlow, and the resulting state sets the views:
 * text, clickability, delete visibility, icon, accessibility descriptions and click listeners. The
 * query flow keeps emitting when its table changes, so bind() stays suspended until its coroutine
 * is cancelled, and each change rebinds all of these.
 */
package app.rssreader.feed

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrDefault
import app.rss.RssEnclosure
import app.rssreader.ItemDownload
import app.rssreader.ItemState
import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem
import app.rssreader.EnclosureFlow
import app.rssreader.RssReaderFeedItemEnclosure
import app.rssreader.createStore
import app.rssreader.enclosurePath
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity
import app.rssreader2.RssReaderClickHandler
import app.settings.FeedLogger
import app.settings.TextFormatter
import androidx.core.view.isVisible
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import com.vanniktech.rssreader.R
import kotlinx.coroutines.flow.transform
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
   * The database, the store and the audio, video and image titles are read once before collecting,
   * so every emission reuses them.
   */
  suspend fun bind() {
    val database = getDatabase(context)
    val timeFormattingStore = createStore(context)
    val audioTitle = context.getString(R.string.rss_reader_audio)
    val videoTitle = context.getString(R.string.rss_reader_video)
    val imageTitle = context.getString(R.string.rss_reader_image)

    val textFormatter = FeedLogger.textFormatter(context)
    val rssDatabase = database.rssDatabase

    val channelId = feedItem.channelId
    val itemId = feedItem.itemId
    val url = enclosure.url
    // The local path comes from enclosurePath for this channel, item and url, and the path and
    // enclosure length are both passed to the query below.
    val downloadId = RssReaderItemDownloadId(url, channelId, itemId, enclosurePath(channelId, itemId, url).toString(), enclosure.length)
    // Used while nothing has been stored for this enclosure yet.
    val defaultItemDownload = ItemDownload(downloadId.url, downloadId.channelId, downloadId.itemId, null, -1L, enclosure.type, 0L, null, null, null, null)

    // mapToOneOrDefault runs the query on the database dispatcher and runs it again whenever the
    // underlying table changes. When no row matches, it emits defaultItemDownload.
    rssDatabase.database.itemDownloadQueries
      .by(downloadId.url, downloadId.localPath?.toPath(), downloadId.length, downloadId.itemId, downloadId.channelId)
      .asFlow()
      .mapToOneOrDefault(defaultItemDownload, rssDatabase.dispatcher)
      // EnclosureFlow turns the stored download row into the button's state, label and target.
      .transform { itemDownload ->
        EnclosureFlow<ItemDownload>(this, feedItem, rssDatabase, enclosure, timeFormattingStore, audioTitle, videoTitle, imageTitle, textFormatter, footer).emit(itemDownload)
      }
      .collect { enclosureItem ->
        val buttonText = enclosureItem.buttonText
        viewHolder.binding.button.text = buttonText
        val state = enclosureItem.state
        // Nothing happens on a click while downloading; only a stored file can be deleted.
        viewHolder.binding.button.isClickable = state != ItemState.DOWNLOADING
        // The delete control is shown only in DOWNLOADED_ITEM and DOWNLOADED_FILE, and the other
        // four states hide it.
        viewHolder.binding.delete.isVisible = state == ItemState.DOWNLOADED_ITEM || state == ItemState.DOWNLOADED_FILE
        viewHolder.binding.delete.contentDescription =
          formatter.joinWithSpaces(context.getString(R.string.delete), buttonText)
        // Both listeners are replaced on every emission, so a click always acts on the latest
        // enclosureItem rather than on the one from the first emission.
        viewHolder.binding.delete.setOnClickListener(RssReaderClickHandler(context, buttonText, enclosureItem, 2))
        // Both whens cover ItemState with no else branch, so a new state fails to compile until it
        // gets an icon and a label here.
        viewHolder.binding.button.setIconResource(
          when (state) {
            ItemState.MISSING_DOWNLOAD -> R.drawable.ic_download
            ItemState.DOWNLOADING -> R.drawable.ic_downloading
            ItemState.DOWNLOADED_ITEM -> R.drawable.ic_play
            ItemState.DOWNLOADED_IMAGE -> R.drawable.ic_gallery
            ItemState.DOWNLOADED_WEB -> R.drawable.ic_world
            ItemState.DOWNLOADED_FILE -> R.drawable.ic_open
          }
        )
        // Reads as the action followed by the button text. In DOWNLOADING, for example, it is the
        // downloading string and buttonText joined with spaces.
        viewHolder.binding.button.contentDescription =
          formatter.joinWithSpaces(
            context.getString(
              when (state) {
                ItemState.MISSING_DOWNLOAD -> R.string.download
                ItemState.DOWNLOADING -> R.string.downloading
                ItemState.DOWNLOADED_ITEM -> R.string.play
                ItemState.DOWNLOADED_IMAGE -> R.string.open
                // Web and file share the open label; only their icons differ.
                ItemState.DOWNLOADED_WEB -> R.string.open
                ItemState.DOWNLOADED_FILE -> R.string.open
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

