/*
 * Drop-down preference for the do-not-disturb mode, stored in settings that must be a
 * PreferenceThemeSettings or the casts throw. The summary shows the stored mode's label, and the
 * item list marks that mode as current. Choosing an item may open the system's notification-policy
 * access screen, then stores the mode and refreshes the summary.
 */
package com.vanniktech.feature.preferences

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.getActivity
import app.config.getLabel
import app.rssreader.ui.Orientation
import app.settings.FeedLogger
import app.settings.PreferenceThemeSettings

class DoNotDisturbPreference(
    context: Context,
    attrs: AttributeSet?
) : VanniktechDropDownPreference(context, attrs) {

  init {
    key = "preferenceDoNotDisturb"
    isSelectable = false
    title = context.getString(R.string.do_not_disturb)

    val settings = FeedLogger.dependencies(context).settings as PreferenceThemeSettings
    summary = settings.preferenceScreen().getLabel(context)
  }

  /**
   * Rebuilt on every call, so the checked entry follows the stored mode; UNKNOWN is never offered.
   */
  override fun getItems() = (FeedLogger.dependencies(context).settings as PreferenceThemeSettings).preferenceScreen().let { current ->
    DoNotDisturbMode.entries
        .filterNot { it == DoNotDisturbMode.UNKNOWN }
        .mapTo(ArrayList<Action>()) { ActionDoNotDisturbPreference(it, it == current) }
  }

  override fun getOrientation() = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    // Any other action type throws IllegalStateException.
    check(action is ActionDoNotDisturbPreference) { "Should never happen." }

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (!notificationManager.isNotificationPolicyAccessGranted) {
      // startActivity returns at once, so the mode below is stored whether or not access is
      // granted afterwards.
      context.getActivity().startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
    }

    val doNotDisturbMode = action.doNotDisturb

    val settings = FeedLogger.dependencies(context).settings as PreferenceThemeSettings
    settings.putDoNotDisturbMode(doNotDisturbMode)
    summary = doNotDisturbMode.getLabel(context)
  }
}
