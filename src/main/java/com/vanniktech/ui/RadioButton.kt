/*
 * A Material radio button whose circle is tinted primary and whose text takes the theme's primary,
 * onSurface and hint colors.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.radiobutton.MaterialRadioButton
import styling.Themes
import uikit.Tints

class RadioButton(context: Context, attrs: AttributeSet?) : MaterialRadioButton(context, attrs) {

	init {
		Themes.of(this)?.apply {
			buttonTintList = Tints.colorStateListOf(primary)
			TextColors.applyToTextView(this@RadioButton, primary, onSurface, hint)
		}
	}
}
