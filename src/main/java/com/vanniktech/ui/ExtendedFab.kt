/*
 * Themes an extended floating action button: the background is primary, the label and icon are
 * onPrimary for contrast, and the ripple is onSurfaceVariant. When Themes.of finds no theme,
 * Material's own colors stay.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import styling.Themes
import uikit.Tints

/** To be used when [com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton] has to be themed. */
class ExtendedFab(context: Context, attributeSet: AttributeSet?) : ExtendedFloatingActionButton(context, attributeSet) {
	init {
		Themes.of(this)?.apply {
			val colorPrimary = primary
			val colorOnPrimary = onPrimary
			val colorRipple = onSurfaceVariant
			ViewCompat.setBackgroundTintList(this@ExtendedFab, Tints.colorStateListOf(colorPrimary))
			setRippleColor(Tints.colorStateListOf(colorRipple))
			setTextColor(colorOnPrimary)
			iconTint = Tints.colorStateListOf(colorOnPrimary)
		}
	}
}
