/*
 * Handles a click on the contact preference by emailing a report with log files attached. It adds
 * the battery-optimization and notification states after the handler's extra info and builds the
 * body with the stored uuid. It then lists the rotated log files of the file logging tree and
 * attaches the existing non-empty ones after the handler's own URIs.
 */
package app.preferences2

import android.content.Context
import android.net.Uri
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import androidx.preference.Preference
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.sendEmail
import app.settings.AppConfiguration
import app.settings.FeedLogger
import com.vanniktech.feature.preferences.ContactPreference
import com.vanniktech.logging.FileLoggingTree
import com.vanniktech.ui.getFileUri
import java.io.File

class ContactLogsClickListener(
  private val context: Context,
  private val activity: BaseActivity,
  private val appConfiguration: AppConfiguration,
  private val preference: ContactPreference
) : Preference.OnPreferenceClickListener {

  override fun onPreferenceClick(preference: Preference): Boolean {
    val isIgnoringBatteryOptimizations =
      (context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager)
        .isIgnoringBatteryOptimizations(context.packageName)
    val uuid = FeedLogger.dependencies(activity).settings.uuid
    val pairs = mutableListOf<String>().apply {
      add("isIgnoringBatteryOptimizations=$isIgnoringBatteryOptimizations")
      add("areNotificationsEnabled=" + NotificationManagerCompat.from(context).areNotificationsEnabled())
    }
    // this.preference is the ContactPreference field, not the clicked preference passed in as the
    // parameter.
    val extraInfo: List<String> =
      this.preference.contactHandler?.extraInfo.orEmpty() + pairs

    val body = appConfiguration.buildReport(
      uuid,
      emptyList(),
      ArrayList(extraInfo)
    )
    // The cast throws if no FileLoggingTree object is returned.
    val fileLoggingTree = activity.applicationContext.getSystemService(
      "system-service-file-logging-tree"
    ) as FileLoggingTree
    val filesToZip: MutableList<File> = mutableListOf()
    var i = 0
    while (i < fileLoggingTree.count) {
      // Index i fills the %g slot, so the pattern log%g.txt with count 2 gives log0.txt and
      // log1.txt. Without %g the index is appended, so app.log gives app.log.0 and app.log.1.
      val fileName = if (fileLoggingTree.pattern.contains("%g")) {
        fileLoggingTree.pattern.replace(
          "%g",
          Integer.toString(i)
        )
      } else {
        fileLoggingTree.pattern + "." + i
      }
      filesToZip.add(File(fileName))
      i++
    }
    val fileLoggingFiles: List<Uri> = filesToZip.filter { it.exists() && it.length() > 0 }
      .map { file ->
        activity.getFileUri(file)
      }
    val attachments =
      this.preference.contactHandler?.attachmentUris.orEmpty() + fileLoggingFiles
    activity.sendEmail("Contact", body, attachments)
    // Returning true marks the click as handled.
    return true
  }
}
