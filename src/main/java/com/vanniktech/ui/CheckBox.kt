/*
 * Material check box tinted from the theme found for it: the box in primary, and through
 * TextColors, onSurface text, primary links and a hint-colored highlight.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.checkbox.MaterialCheckBox
import styling.Themes
import uikit.Tints

class CheckBox(context: Context, attrs: AttributeSet?) : MaterialCheckBox(context, attrs) {
	init {
		// Box and text both follow the theme.
		Themes.of(this)?.apply {
			buttonTintList = Tints.colorStateListOf(primary)
			TextColors.applyToTextView(this@CheckBox, primary, onSurface, hint)
		}
	}
}
