/*
 * Delegated property that stores an enum constant by its name and reads it back by matching that
 * name against the given entries.
 */
package app.preferences2

import app.preferences.Settings
import kotlin.enums.EnumEntries
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class EnumSettingProperty<T>(
  private val settings: Settings,
  private val key: String,
  private val entries: EnumEntries<T>,
  private val defaultValue: T
) : ReadWriteProperty<Any?, T>
  where T : Enum<T> {

  /**
   * A missing key, or a stored name with no matching entry such as a renamed constant, yields
   * defaultValue.
   */
  override fun getValue(thisRef: Any?, property: KProperty<*>): T =
    settings.getStringOrNull(key)
      ?.let { value -> entries.find { it.name == value } }
      ?: defaultValue

  override fun setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: T
  ) {
    settings.putString(key, value.name)
  }
}
