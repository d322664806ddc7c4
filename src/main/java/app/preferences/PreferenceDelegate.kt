/*
 * Property delegate base: each get or set resolves the key, using the property name when key is
 * null (var foo by … reads "foo"), then calls readValue or writeValue.
 */
package app.preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class PreferenceDelegate<T>(private val key: String?) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>) = readValue(key ?: property.name)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = writeValue(value, key ?: property.name)

    protected abstract fun readValue(key: String): T

    protected abstract fun writeValue(value: T, key: String)
}
