/*
 * Builds an OPML document from the database's channel directory statistics, with one outline per
 * directory that holds an entry per channel. It writes the document to a new file under the app's
 * files directory. export calls file and then hands the result to the share helper, all on the
 * calling thread.
 */
package com.vanniktech.feature.rssreader.preference.opml

import android.app.Activity
import com.vanniktech.feature.rssreader.ChannelDirectoryStats
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.getDatabase
import com.vanniktech.parser.rss.OpmlOutline
import com.vanniktech.parser.rss.OpmlOutlineEntry
import com.vanniktech.parser.rss.OpmlParser
import com.vanniktech.ui.share
import io.reactivex.annotations.CheckReturnValue
import java.io.File

internal class OpmlExporter {
  @CheckReturnValue
  fun file(activity: Activity): File {
    val stats = getDatabase(activity).getChannelDirectoryStats()

    // groupBy keeps first-seen order and never yields an empty group, so first() below always
    // finds a channel that supplies the directory name.
    val groupedByDirectory = stats.groupBy(ChannelDirectoryStats::directoryId)

    val outlines = groupedByDirectory.values.map { channels ->
      val category = channels.first()

      val entries = channels.map {
        OpmlOutlineEntry(
            url = it.channelUrl,
            link = it.channelLink,
            title = it.channelTitle,
            text = it.channelTitle
        )
      }

      OpmlOutline(
          title = category.directoryName,
          text = category.directoryName,
          entries = entries
      )
    }

    val xml = OpmlParser.encode(outlines)

    val file = activity.application.filesDir.resolve("opml")
    // Creates the opml folder if it is missing, so writeText below has a parent directory.
    file.mkdirs()

    // The millisecond timestamp gives each export its own file name.
    val opmlFile = file.resolve("rss-reader-opml-${System.currentTimeMillis()}.xml")

    opmlFile.writeText(xml)
    return opmlFile
  }

  @CheckReturnValue
  fun export(activity: Activity) {
    activity.share(content = activity.getString(R.string.rss_reader_opml_export), file = file(activity))
  }
}
