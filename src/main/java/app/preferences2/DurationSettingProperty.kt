package app.preferences2

import app.preferences.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Reads and writes must use the same durationUnit, or stored values rescale.
 */
class DurationSettingProperty(
  private val settings: Settings,
  private val key: String,
  private val durationUnit: DurationUnit
) : ReadWriteProperty<Any?, Duration?> {

  // The value may be stored as an Int; if reading it as one fails or finds nothing, the Long value is used.
  override fun getValue(thisRef: Any?, property: KProperty<*>): Duration? =
    (runCatching { settings.getIntOrNull(key) }.getOrNull()?.toLong() ?: settings.getLongOrNull(key))
      ?.toDuration(durationUnit)

  override fun setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: Duration?
  ) {
    // Stored as a Long in durationUnit; toLong rounds toward zero, so 90 seconds with MINUTES
    // stores 1.
    if (value == null) settings.remove(key)
    else settings.putLong(key, value.toLong(durationUnit))
  }
}
