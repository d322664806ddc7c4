/*
 * Opens the cron screen for a result and shows whether notifications come right away or on a
 * custom schedule. That screen writes the database itself, so on return the summary is simply
 * reread.
 */
package com.vanniktech.feature.rssreader.preference.background

import app.preferences2.ActivityResultItemFactory
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.preferences.VanniktechPreference
import com.vanniktech.rssreader.R
import com.vanniktech.ui.getActivity
import app.rssreader.ui.BaseActivity
import io.reactivex.rxjava3.disposables.Disposable
import app.rssreader.getDatabase

/**
 * Request code that ties the returned result to this preference.
 */
private const val REQUEST_CODE_CRON = 1264

class RssReaderNotificationCronPreference(
  context: Context,
  attrs: AttributeSet?,
) : VanniktechPreference(context, attrs), ActivityResultItemFactory {
  init {
    key = "notificationCron"
    isPersistent = false
    title = context.getString(R.string.rss_reader_notification_cron)

    updateSummary()

    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      context.getActivity().startActivityForResult(Intent(context, RssReaderNotificationCronActivity::class.java), REQUEST_CODE_CRON)
      true
    }
  }

  private fun updateSummary() {
    val db = getDatabase(context)

    // No stored cron reads as right away; any stored cron shows as custom.
    summary = if (db.settings.notificationCron == null) {
      context.getString(R.string.rss_reader_notification_cron_right_away)
    } else {
      context.getString(R.string.custom)
    }
  }

  /**
   * Refreshes the summary for this request code whatever the result code or data; it starts no
   * async work, so an empty Disposable is returned.
   */
  override fun createItemFromResult(baseActivity: BaseActivity, requestCode: Int, resultCode: Int, data: Intent?): Disposable {
    if (requestCode == REQUEST_CODE_CRON) {
      updateSummary()
    }

    return Disposable.empty()
  }
}
