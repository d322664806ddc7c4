/*
 * Material button colored from the view's theme in init: a primary fill that is dimmed while
 * disabled, onPrimary text and icon, and an onSurfaceVariant ripple. When no theme is found, the
 * Material defaults stay.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import styling.Themes
import uikit.Tints

/** A filled button in primary with onPrimary text. */
class Button(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {
	init {
		Themes.of(this)?.apply {
			backgroundTintList = Tints.stateColorStateListOf(android.R.attr.state_enabled, primary, disabled(primary))
			setTextColor(onPrimary)
			iconTint = Tints.colorStateListOf(onPrimary)
			rippleColor = Tints.colorStateListOf(onSurfaceVariant)
		}
	}
}
