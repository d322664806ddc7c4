package com.vanniktech.feature.preferences

import android.app.NotificationManager
import kotlinx.serialization.Serializable

/**
 * The do-not-disturb setting; [value] is the NotificationManager interruption filter it applies and
 * the int it is stored as (DoNotDisturbSerializer). UNKNOWN stands for a stored value no entry has.
 */
@Serializable(with = DoNotDisturbSerializer::class)
enum class DoNotDisturbMode(val value: Int) {
  UNKNOWN(NotificationManager.INTERRUPTION_FILTER_UNKNOWN),
  OFF(NotificationManager.INTERRUPTION_FILTER_ALL),
  PRIORITY(NotificationManager.INTERRUPTION_FILTER_PRIORITY),
  ALARMS(NotificationManager.INTERRUPTION_FILTER_ALARMS),
  NONE(NotificationManager.INTERRUPTION_FILTER_NONE),
}
