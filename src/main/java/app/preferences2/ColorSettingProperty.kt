/*
 * Delegated property that stores a Color as its ARGB int under the key color and removes the key
 * when set to null.
 */
package app.preferences2

import app.preferences.Settings
import com.vanniktech.ui.Color
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ColorSettingProperty(
  private val settings: Settings
) : ReadWriteProperty<Any?, Color?> {

  // A stored 0 counts as no color.
  override fun getValue(thisRef: Any?, property: KProperty<*>): Color? = settings.getIntOrNull("color")
    ?.takeIf { it != 0 }
    ?.let {
      Color(
        it
      )
    }

  override fun setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: Color?
  ) {
    // Because a stored 0 reads as no color, a color whose argb is 0 reads back as null.
    if (value == null) settings.remove("color")
    else settings.putInt("color", value.argb)
  }
}
