/*
 * Tints the indeterminate spinner with the theme's primary color; determinate progress keeps its
 * default tint.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import styling.Themes
import uikit.Tints

class ProgressBar(context: Context, attrs: AttributeSet?) : android.widget.ProgressBar(context, attrs) {
	init {
		Themes.of(this)?.apply {
			indeterminateTintList = Tints.colorStateListOf(primary)
		}
	}
}
