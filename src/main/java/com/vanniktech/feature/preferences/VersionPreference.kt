/*
 * Disabled, non-persistent row whose title shows the version string from FeedLogger's
 * dependencies; it saves nothing and cannot be clicked.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import app.settings.FeedLogger

class VersionPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VanniktechPreference(context, attrs) {
  init {
    key = "preferenceVersion"

    isPersistent = false

    isEnabled = false

    title = ("Version " + FeedLogger.dependencies(context).versionInfo.version)
  }
}
