/*
 * Binds a download button to an item's enclosure. hookUp hides the button when there is no
 * enclosure. Otherwise it subscribes, on the main thread, to the item's download record and
 * switches the button between three states: play when a finished file exists, a percentage while
 * downloading, and download otherwise via missingDownload. The caller should keep the returned
 * Disposable and dispose it when the button is rebound, or old records keep changing the button.
 */
package com.vanniktech.feature.rssreader.feed

import android.content.Context
import com.google.android.material.button.MaterialButton
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.Enclosure
import com.vanniktech.feature.rssreader.ItemDownload
import com.vanniktech.feature.rssreader.database
import com.vanniktech.feature.rssreader.io.database.ItemDownloadId
import com.vanniktech.feature.rssreader.offline.RssItemDownloader
import com.vanniktech.feature.rssreader.offline.file
import com.vanniktech.renderAsDouble
import com.vanniktech.rx.subscribeThrowing
import com.vanniktech.time.ui.AndroidSingleUnitRenderer
import com.vanniktech.ui.visibleGone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

@CheckReturnValue
fun hookUp(button: MaterialButton, channelId: String, itemId: String, enclosure: Enclosure?, text: String, duration: Int?, onOpen: (ItemDownloadId) -> Unit): Disposable {
  button.visibleGone(enclosure != null)

  return if (enclosure != null) {
    val context = button.context
    // Sizes use decimal megabytes: for example, a length of 2,500,000 bytes gives sizeInMb 2.5,
    // and a null length counts as 0.
    val sizeInMb = (enclosure.length ?: 0L) / 1000.0 / 1000.0
    val downloadSize = "${sizeInMb.renderAsDouble(1)} MB"

    val unitRenderer = AndroidSingleUnitRenderer(context)
    val downloadDuration = if (duration != null && duration > 0) unitRenderer.renderDuration(duration) else null

    // The size appears only above 1 MB and the duration only when it is positive; when both are
    // present, they are joined with the slash string inside the parentheses.
    val initialText = when {
      downloadDuration != null && sizeInMb > 1 -> context.getString(R.string.one_two_parentheses, text, context.getString(R.string.one_two_slash, downloadSize, downloadDuration))
      downloadDuration != null -> context.getString(R.string.one_two_parentheses, text, downloadDuration)
      sizeInMb > 1 -> context.getString(R.string.one_two_parentheses, text, downloadSize)
      else -> text
    }

    val id = ItemDownloadId(enclosure.url, channelId, itemId)

    // Every emitted record redraws the icon, click listener, clickability, text and content
    // description, and each branch sets all of them so nothing carries over from the previous
    // state.
    context.database.observeItemDownload(id, enclosure.type).observeOn(AndroidSchedulers.mainThread()).subscribeThrowing { download ->
      when {
        // Progress 100 alone is not enough: the file must exist and be non-empty, or the button
        // falls back to offering the download again.
        download.progress == 100L -> {
          val file = context.file(download)

          if (file != null && file.exists() && file.length() > 0) {
            button.setIconResource(R.drawable.ic_play)
            button.setOnClickListener { onOpen(id) }
            button.isClickable = true

            // The saved position in milliseconds is turned into whole seconds, so 95,000 ms
            // renders as 95 seconds. A zero position shows only the duration.
            val position = if (download.positionMs > 0) unitRenderer.renderDuration((download.positionMs / 1000).toInt()) else null

            val t = when {
              downloadDuration != null && position != null -> context.getString(R.string.one_two_parentheses, text, context.getString(R.string.one_two_slash, position, downloadDuration))
              downloadDuration != null -> context.getString(R.string.one_two_parentheses, text, downloadDuration)
              else -> text
            }

            button.text = t
            button.contentDescription = context.getString(R.string.one_two, context.getString(R.string.play), t)
          } else {
            missingDownload(button, initialText, context, download)
          }
        }
        // Any progress above 0 other than 100 shows the percentage and disables clicks.
        download.progress > 0 -> {
          button.setIconResource(R.drawable.ic_downloading)
          button.setOnClickListener(null)
          button.isClickable = false
          val t = context.getString(R.string.percentage, download.progress)
          button.text = t
          button.contentDescription = context.getString(R.string.one_two, context.getString(R.string.downloading), t)
        }
        else -> missingDownload(button, initialText, context, download)
      }
    }
  } else {
    // Without an enclosure there is nothing to observe, so an empty Disposable keeps the return
    // type uniform for callers.
    Disposables.empty()
  }
}

/**
 * Restores the initial label built in hookUp. A click creates a new RssItemDownloader for the
 * current record.
 */
private fun missingDownload(button: MaterialButton, buttonText: String, context: Context, download: ItemDownload) {
  button.setIconResource(R.drawable.ic_download)
  button.setOnClickListener { RssItemDownloader(context).download(download) }
  button.isClickable = true

  button.text = buttonText
  button.contentDescription = context.getString(R.string.one_two, context.getString(R.string.download), buttonText)
}
