/*
 * Pairs a text zoom value with whether that value is selected.
 */
package app.preferences2

data class TextZoom(
    val value: Int,
    val isSelected: Boolean
)
