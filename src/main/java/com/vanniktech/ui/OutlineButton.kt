/*
 * Themes an outlined Material button. Text, icon and stroke share one list that is primary when
 * enabled and disabled(primary) otherwise, and the ripple uses onSurfaceVariant.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.vanniktech.rssreader.R
import styling.Themes
import uikit.Tints

class OutlineButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs, R.attr.materialButtonOutlinedStyle) {

	init {
		Themes.of(this)?.apply {
			val colorPrimary = primary
			val colorDisabled = disabled(colorPrimary)
			val colorRipple = onSurfaceVariant
			val tintList = Tints.stateColorStateListOf(android.R.attr.state_enabled, colorPrimary, colorDisabled)
			setTextColor(tintList)
			iconTint = tintList
			strokeColor = tintList
			// No foreground tint is applied on top of these colors.
			foregroundTintList = null
			setRippleColor(Tints.colorStateListOf(colorRipple))
		}
	}
}
