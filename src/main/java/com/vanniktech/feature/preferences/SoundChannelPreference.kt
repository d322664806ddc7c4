/*
 * Offers a vertical drop-down of every SoundChannel, reading and writing the current channel
 * through the app component's settings, which must be a PreferencesSoundChannel or the casts throw
 * ClassCastException. The summary shows the channel's name at construction and is refreshed after
 * each pick.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import app.rssreader.ui.Orientation
import app.util2.AnalyticsUtils
import com.vanniktech.feature.PreferencesSoundChannel
import com.vanniktech.feature.appComponent
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import sound.SoundChannel

class SoundChannelPreference(context: Context, attrs: AttributeSet?) : VanniktechDropDownPreference(context, attrs) {
  init {
    key = "preferenceSoundChannel"
    // The value lives in settings, so nothing is written under this key in SharedPreferences.
    isPersistent = false

    title = context.getString(R.string.sound_channel)
    val settings = context.appComponent.settings as PreferencesSoundChannel

    val soundChannel = settings.status
    summary = AnalyticsUtils.getSoundChannelName(soundChannel, context)
  }

  override fun getItems(): ArrayList<Action> {
    // Status is read again each time the list opens, so the flagged entry matches any change made
    // since init.
    val soundChannel = (context.appComponent.settings as PreferencesSoundChannel).status

    return ArrayList(SoundChannel.entries.map {
      ActionSoundChannelPreference(it, it == soundChannel)
    })
  }

  override fun getOrientation() = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    // getItems builds only ActionSoundChannelPreference items, so any other type fails the check
    // with IllegalStateException.
    check(action is ActionSoundChannelPreference) { "Should never happen." }
    (context.appComponent.settings as PreferencesSoundChannel).status = action.soundChannel
    summary = AnalyticsUtils.getSoundChannelName(action.soundChannel, context)
  }
}
