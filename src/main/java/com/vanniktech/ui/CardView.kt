package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import styling.Themes

/** A card in the surface color of the theme. */
class CardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
	init {
		Themes.of(this)?.apply {
			setCardBackgroundColor(surface.resolve(isDark))
		}
	}
}
