/*
 * A single-instance color preference item that carries no data.
 */
package app.preferences2

data object AdapterItemColorPreferenceCustom : AdapterItemColorPreference
