/*
 * Base preference screen that ties Rx subscriptions to the lifetime of its view and checks
 * do-not-disturb policy access on every resume, so a grant that was revoked while the screen was
 * away is noticed on return. Without the grant it resets the theme settings and shows the OFF
 * summary. A companion extension flattens a preference tree into one list.
 */
package app.preferences2

import android.app.NotificationManager
import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import app.config.PreferenceSummaries
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.settings.FeedLogger
import app.settings.PreferenceThemeSettings
import com.vanniktech.feature.preferences.DoNotDisturbMode
import com.vanniktech.feature.preferences.DoNotDisturbPreference

abstract class BasePreferencesFragment : PreferenceFragmentCompat() {
  val disposables = CompositeDisposable()

  override fun onDestroyView() {
    super.onDestroyView()
    // Unlike dispose, clear leaves the composite usable, so a recreated view can add new
    // subscriptions to it.
    disposables.clear()
  }

  override fun onResume() {
    super.onResume()

    (findPreference<Preference>("preferenceDoNotDisturb") as? DoNotDisturbPreference)
      ?.let { pref ->
        val notificationManager =
          pref.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Without policy access the do-not-disturb setting is turned off.
        if (!notificationManager.isNotificationPolicyAccessGranted) {
          // The cast throws if the settings object is not a PreferenceThemeSettings.
          val preferenceTheme = FeedLogger.dependencies(pref.context)
            .settings as PreferenceThemeSettings
          preferenceTheme.reset()
          pref.summary = PreferenceSummaries.summaryFor(DoNotDisturbMode.OFF, pref.context)
        }
      }
  }

  companion object {
    /**
     * Walks the tree in pre-order and leaves out the receiver itself, so [A, G[B, C]] gives [A, G,
     * B, C].
     */
    @JvmStatic
    fun PreferenceGroup.flattenPreferences(): ArrayList<Preference> = (0 until preferenceCount)
      .map(::getPreference)
      .flatMap { pref ->
        listOf(pref) + (pref as? PreferenceGroup)?.flattenPreferences().orEmpty()
      }
      .toCollection(ArrayList())
  }
}
