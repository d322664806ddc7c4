/*
 * Opens the system notification settings page for this app when clicked, and stores nothing
 * itself.
 */
package com.vanniktech.feature.rssreader.preference.background

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.preferences.VanniktechPreference
import com.vanniktech.rssreader.R

class RssReaderNotificationSettingsPreference(
  context: Context,
  attrs: AttributeSet?,
) : VanniktechPreference(context, attrs) {
  init {
    key = "notificationsSettingsPreference"
    isPersistent = false
    title = context.getString(R.string.rss_reader_manage_notifications)
    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      context.startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
          .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName),
      )
      // Returning true marks the click as handled.
      true
    }
  }
}
