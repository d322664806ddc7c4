package app.preferences

import app.preferences2.DurationSettingProperty
import app.preferences2.EnumSettingProperty
import kotlin.enums.EnumEntries
import kotlin.time.DurationUnit

/**
 * Property delegates over [Settings], each stored under the given key.
 */
fun Settings.boolean(key: String, defaultValue: Boolean) = BooleanPreference(this, key, defaultValue)

fun Settings.nullableBoolean(key: String) = NullableBooleanPreference(this, key)

fun Settings.nullableInt(key: String) = NullableIntPreference(this, key)

/**
 * A duration stored as a whole number of [unit].
 */
fun Settings.days(key: String, unit: DurationUnit) = DurationSettingProperty(this, key, unit)

fun <T : Enum<T>> Settings.enum2(key: String, entries: EnumEntries<T>, defaultValue: T) = EnumSettingProperty(this, key, entries, defaultValue)
