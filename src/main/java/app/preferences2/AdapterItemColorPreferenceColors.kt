/*
 * A color preference item that carries a span count and a list of colors.
 */
package app.preferences2

import com.vanniktech.ui.Color

data class AdapterItemColorPreferenceColors(
    val spanCount: Int,
    val colors: List<Color>
) : AdapterItemColorPreference
