/*
 * A click listener with two modes, chosen by the public constructor used. Kind 0 passes a feed
 * item click to the adapter's ads purchase check, with an action built from a web target. Kind 1
 * acts on an enclosure according to its download state. An enclosure missing its download is
 * enqueued from the activity's lifecycleScope; a downloaded one opens the screen, browser or app
 * chooser that matches the type of its navigation path. The fields are typed Any? and cast back in
 * onClick, so only the public constructors' argument sets are valid.
 */
package app.rssreader.feed

import android.content.Intent
import android.view.View
import app.rssreader.RssReaderActionFunction
import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItemEnclosure
import com.vanniktech.feature.rssreader.navigation.RssReaderFile
import com.vanniktech.feature.rssreader.navigation.RssReaderNavigationPath
import com.vanniktech.feature.rssreader.navigation.RssReaderWeb
import com.vanniktech.feature.rssreader.image.RssReaderImageActivity
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadActivity
import app.rssreader.ui.AnimationType
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.openUrl
import app.rssreader.ui.overrideTransition
import com.vanniktech.feature.rssreader.webview.RssReaderWebActivity
import androidx.lifecycle.lifecycleScope
import app.rssreader.ItemState
import com.vanniktech.ui.MimeType
import com.vanniktech.ui.getFileUri
import kotlinx.coroutines.launch
import java.io.File

internal class ItemClickHandler : View.OnClickListener {
  private val kind: Int
  private val item: Any?
  private val holderOrPath: Any?
  private val rssReader: Any?
  private val activity: BaseActivity

  /**
   * kind picks the branch in onClick. The meaning of item, holderOrPath and rssReader differs for
   * each kind.
   */
  private constructor(kind: Int, activity: BaseActivity, item: Any?, holderOrPath: Any?, rssReader: Any?) {
    this.kind = kind
    this.activity = activity
    this.item = item
    this.holderOrPath = holderOrPath
    this.rssReader = rssReader
  }

  /**
   * The adapter goes into the item slot and the web target into the rssReader slot. onClick for
   * kind 0 casts them back in that arrangement.
   */
  constructor(adapter: FeedItemAdapter, holder: FeedItemHolder, web: RssReaderWeb, activity: BaseActivity) : this(0, activity, adapter, holder, web) {}
  constructor(enclosure: RssReaderFeedItemEnclosure, activity: BaseActivity, path: RssReaderNavigationPath?, rssReader: RssReaderDependencies) : this(1, activity,
      enclosure, path, rssReader)

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val adapter = item as FeedItemAdapter
        val holder = holderOrPath as FeedItemHolder
        val web = rssReader as RssReaderWeb
        adapter.observeAdsPurchase(
            holder = holder,
            action = RssReaderActionFunction(web, activity)
        )
      }
      else -> with(item as RssReaderFeedItemEnclosure) {
        val path = holderOrPath as RssReaderNavigationPath?
        val rssReader = rssReader as RssReaderDependencies
        // Inside with, state and itemDownload are read from the enclosure.
        when (state) {
          ItemState.MISSING_DOWNLOAD -> {
            // itemDownload is read once at click time, before the coroutine starts.
            val itemDownload = itemDownload
            // lifecycleScope cancels the enqueue if the activity is destroyed before it finishes.
            activity.lifecycleScope.launch {
              EnqueueItemDownload(rssReader, this@with, activity, itemDownload).enqueue()
            }
          }

          ItemState.DOWNLOADING -> {
            // Nothing to do while the download is running.
          }
          ItemState.DOWNLOADED_ITEM -> {
            // Every in-app screen here gets the same animation-type extra, and the modal
            // transition is applied right after startActivity.
            val intent = Intent(activity, RssReaderItemDownloadActivity::class.java)
                .putExtra("arg-ui-animation-type", 1)
                .putExtra("ARG_ITEM_DOWNLOAD_ID", path)
            activity.startActivity(intent, null)
            activity.overrideTransition(AnimationType.MODALLY)
          }
          ItemState.DOWNLOADED_IMAGE -> {
            val intent = Intent(activity, RssReaderImageActivity::class.java)
                .putExtra("arg-ui-animation-type", 1)
                .putExtra("arg-image", path)
            activity.startActivity(intent, null)
            activity.overrideTransition(AnimationType.MODALLY)
          }
          ItemState.DOWNLOADED_WEB -> {
            // This cast expects the path to be an RssReaderWeb in this state; any other type
            // throws.
            val web = path as RssReaderWeb
            // useInAppBrowser chooses between the in-app web screen and opening the URL through
            // openUrl.
            if (web.useInAppBrowser) {
              val intent = Intent(activity, RssReaderWebActivity::class.java)
                  .putExtra("arg-ui-animation-type", 1)
                  .putExtra("arg-web", web)
              activity.startActivity(intent, null)
              activity.overrideTransition(AnimationType.MODALLY)
            } else {
              activity.openUrl(web.url)
            }
          }
          ItemState.DOWNLOADED_FILE -> {
            val file = path as RssReaderFile
            val downloadedFile = File(file.absolutePath)
            val i = Intent(Intent.ACTION_VIEW)
            val uri = activity.getFileUri(downloadedFile)

            val mimeType = file.mimeType?.type ?: MimeType.ofFileEnding(downloadedFile.extension)?.type ?: file.mimeTypeString ?: "*/*"

            i.setDataAndType(uri, mimeType)
            // Without this flag, the receiving app could not read the content URI from getFileUri.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser is shown even if a default handler exists, with no title.
            activity.startActivity(Intent.createChooser(i, null))
          }
        }
      }
    }
  }
}
