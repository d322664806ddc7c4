/*
 * Delegated property that stores a Cron as its string form under notificationCron and parses it
 * back on read; a missing key reads as null.
 */
package app.preferences2

import app.preferences.Settings
import app.schedule.Cron
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class CronSettingProperty(
  private val settings: Settings
) : ReadWriteProperty<Any?, Cron?> {
  private val key = "notificationCron"

  override fun getValue(thisRef: Any?, property: KProperty<*>): Cron? =
    settings.getStringOrNull(key)?.let(Cron.Companion::parse)

  override fun setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: Cron?
  ) {
    if (value == null) settings.remove(key)
    else settings.putString(key, value.toString())
  }
}
