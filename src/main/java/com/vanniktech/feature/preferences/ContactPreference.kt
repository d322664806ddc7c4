/*
 * Builds a fixed, non-selectable About entry with a constant title and summary. Clicks go to
 * ContactLogsClickListener, which receives the context, the host activity, the configuration from
 * the dependency graph and this preference.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.rssreader.R
import com.vanniktech.ui.getActivity
import app.settings.FeedLogger
import app.preferences2.ContactLogsClickListener
import app.preferences2.ContactSource

class ContactPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : VanniktechPreference(context, attrs) {

  lateinit var contactHandler: ContactSource

  init {
    key = "preferenceContact"
    isSelectable = false
    title = context.getString(R.string.preferences_about_contact)

    // Resolves the hosting activity from the context; the dependency lookup and the click listener
    // both use it.
    val activity = context.getActivity()

    val handler = FeedLogger.dependencies(activity).configuration

    summary = "contact@mail.example"

    onPreferenceClickListener = ContactLogsClickListener(context, activity, handler, this)
  }
}
