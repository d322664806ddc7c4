package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import styling.Themes
import uikit.Tints

class Chip(context: Context, attrs: AttributeSet?) : com.google.android.material.chip.Chip(context, attrs) {
	init {
		// Checked chips show primary, the others the surface; text and icons stay readable on both.
		Themes.of(this)?.apply {
			chipBackgroundColor = Tints.stateColorStateListOf(android.R.attr.state_checked, primary, surface.resolve(isDark))
			setTextColor(Tints.stateColorStateListOf(android.R.attr.state_checked, onPrimary, onSurface))
			chipIconTint = Tints.stateColorStateListOf(android.R.attr.state_checked, onPrimary, onSurface)
			chipStrokeColor = Tints.colorStateListOf(onSurfaceVariant)
			rippleColor = Tints.colorStateListOf(onSurfaceVariant)
		}
	}
}
