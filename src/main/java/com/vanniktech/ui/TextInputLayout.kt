/*
 * A Material TextInputLayout coloured from the theme. Counter, hint, placeholder, helper, prefix,
 * suffix and icons all use onSurfaceVariant, error parts use a fixed red, and the box stroke
 * changes with focus.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.ui.theming.ThemingColor
import styling.Themes
import uikit.Tints.colorStateListOf
import uikit.Tints.stateColorStateListOf

class TextInputLayout(context: Context, attrs: AttributeSet?) : com.google.android.material.textfield.TextInputLayout(context, attrs) {
    init {
        Themes.of(this)?.run {
            val textColor = onSurface
            val iconColor = onSurfaceVariant
            // Both variants are the same colour, so resolve gives that red in light and dark
            // modes.
            val errorColor = ThemingColor(0xFFF44336.toInt(), 0xFFF44336.toInt())
                .resolve(isDark)
            // Lightens the text colour by 0.25 and then resolves it for the current mode.
            val accentColor = ThemingColor(textColor, textColor)
                .lighten(0.25F)
                .resolve(isDark)

            counterOverflowTextColor = colorStateListOf(iconColor)
            setCounterTextColor(colorStateListOf(iconColor))
            defaultHintTextColor = colorStateListOf(iconColor)
            hintTextColor = colorStateListOf(iconColor)
            placeholderTextColor = colorStateListOf(iconColor)
            setEndIconTintList(colorStateListOf(iconColor))
            setHelperTextColor(colorStateListOf(iconColor))
            setPrefixTextColor(colorStateListOf(iconColor))
            setStartIconTintList(colorStateListOf(iconColor))
            setSuffixTextColor(colorStateListOf(iconColor))
            setErrorIconTintList(colorStateListOf(errorColor))
            boxStrokeErrorColor = colorStateListOf(errorColor)
            // A focused box uses the text colour; every other state uses the lighter accent.
            setBoxStrokeColorStateList(stateColorStateListOf(android.R.attr.state_focused, textColor, accentColor))
        }
    }
}
