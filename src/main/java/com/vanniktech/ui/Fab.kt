/*
 * Themes a floating action button: the background is tinted primary, the icon onPrimary and the
 * ripple onSurfaceVariant; when Themes.of finds no theme, the Material defaults stay.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import styling.Themes
import uikit.Tints

/** To be used when [com.google.android.material.floatingactionbutton.FloatingActionButton] has to be themed. */
class Fab(context: Context, attributeSet: AttributeSet?) : FloatingActionButton(context, attributeSet) {
	init {
		Themes.of(this)?.apply {
			val colorPrimary = primary
			val colorOnPrimary = onPrimary
			val colorRipple = onSurfaceVariant
			ViewCompat.setBackgroundTintList(this@Fab, Tints.colorStateListOf(colorPrimary))
			setRippleColor(Tints.colorStateListOf(colorRipple))
			// There is no label here, so only the image is tinted.
			imageTintList = Tints.colorStateListOf(colorOnPrimary)
		}
	}
}
