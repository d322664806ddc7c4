/*
 * Read-only property that gives a stable id: the first read generates a random UUID and stores it,
 * and later reads return the stored string.
 */
package app.preferences2

import app.preferences.Settings
import java.util.UUID
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class UuidSettingProperty(private val settings: Settings) : ReadOnlyProperty<Any?, String> {

  override fun getValue(thisRef: Any?, property: KProperty<*>): String {
    return settings.getStringOrNull("uuid") ?: UUID.randomUUID()
      .toString()
      .also {
        settings.putString("uuid", it)
      }
  }
}
