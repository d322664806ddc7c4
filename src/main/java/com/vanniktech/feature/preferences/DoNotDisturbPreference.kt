package com.vanniktech.feature.preferences

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.getActivity
import core.Orientation
import feature.PreferencesDoNotDisturb
import feature.preferenceFragmentComponent
import labels.label

class DoNotDisturbPreference(
    context: Context,
    attrs: AttributeSet?
) : VanniktechDropDownPreference(context, attrs) {

  init {
    key = "preferenceDoNotDisturb"
    isSelectable = false
    title = context.getString(R.string.do_not_disturb)

    val settings = context.preferenceFragmentComponent().settings() as PreferencesDoNotDisturb
    summary = settings.doNotDisturbMode.label(context)
  }

  /**
   * UNKNOWN is never offered as a choice. The stored mode is marked as the current entry.
   */
  override fun getItems() = (context.preferenceFragmentComponent().settings() as PreferencesDoNotDisturb).doNotDisturbMode.let { current ->
    DoNotDisturbMode.entries
        .filterNot { it == DoNotDisturbMode.UNKNOWN }
        .map { ActionDoNotDisturbPreference(it, it == current) }
  }

  override fun getOrientation() = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    // getItems only builds ActionDoNotDisturbPreference items, so any other action fails fast.
    check(action is ActionDoNotDisturbPreference) { "Should never happen." }

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Without notification policy access, the system settings screen opens. Execution still
    // continues and updates the setting and summary.
    if (!notificationManager.isNotificationPolicyAccessGranted) {
      context.getActivity().startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
    }

    val doNotDisturbMode = action.doNotDisturb

    val settings = context.preferenceFragmentComponent().settings() as PreferencesDoNotDisturb
    settings.putDoNotDisturbMode()
    summary = doNotDisturbMode.label(context)
  }
}
