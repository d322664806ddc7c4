package com.vanniktech.feature.rssreader.preferences

import android.content.Context
import android.util.AttributeSet
import app.rssreader.ReaderSettings
import app.rssreader.preference.DurationPreference

/**
 * App-wide period after which unread items are deleted; channels and groups may override it.
 */
class RssReaderDeleteUnreadItemsAfterDaysPreference(
  context: Context,
  attrs: AttributeSet?,
) : RssReaderDeleteItemsAfterDaysPreference(context, attrs, DurationPreference.DELETE_UNREAD_ITEMS_AFTER_DAYS, ReaderSettings::deleteUnreadItemsAfterDays)
