/*
 * Declares a persisted checkbox, checked by default, for one notification per group or channel,
 * stored under KEY.
 */
package com.vanniktech.feature.rssreader.preference.background

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.languages.VanniktechCheckboxPreference
import com.vanniktech.feature.rssreader.R

public class RssOneNotificationPerGroupPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : VanniktechCheckboxPreference(context, attrs) {
  init {
    key = KEY
    isPersistent = true
    title = context.getString(R.string.rss_reader_one_notification_per_group_or_channel)
    setDefaultValue(true)
  }

  public companion object {
    /**
     * Public so other code can read the stored flag with the same key.
     */
    public const val KEY: String = "oneNotificationPerGroupOrChannel"
  }
}
