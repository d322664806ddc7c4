package com.vanniktech.feature.rssreader.preferences

import android.content.Context
import android.util.AttributeSet
import app.rssreader.ReaderSettings
import app.rssreader.preference.DurationPreference

/**
 * App-wide period after which read items are deleted; channels and groups may override it.
 */
class RssReaderDeleteReadItemsAfterDaysPreference(
  context: Context,
  attrs: AttributeSet?,
) : RssReaderDeleteItemsAfterDaysPreference(context, attrs, DurationPreference.DELETE_READ_ITEMS_AFTER_DAYS, ReaderSettings::deleteReadItemsAfterDays)
