/*
 * A persisted checkbox for getting one notification per group or channel, saved under its key by
 * the preference framework and checked by default.
 */
package com.vanniktech.feature.rssreader.preference.background

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.preferences.VanniktechCheckboxPreference
import com.vanniktech.rssreader.R

class RssReaderOneNotificationPerGroupPreference(
  context: Context,
  attrs: AttributeSet?,
) : VanniktechCheckboxPreference(context, attrs) {
  init {
    key = "oneNotificationPerGroupOrChannel"
    isPersistent = true
    title = context.getString(R.string.rss_reader_one_notification_per_group_or_channel)
    setDefaultValue(true)
  }
}
