/*
 * Paints its background in the theme's light or dark divider color and is always exactly
 * R.dimen.divider_height tall.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.vanniktech.rssreader.R
import com.vanniktech.ui.theming.ThemingColor
import styling.Themes

class Divider(context: Context, attrs: AttributeSet?) : View(context, attrs) {
	init {
		Themes.of(this)?.apply {
			// Light and dark divider colors.
			setBackgroundColor(ThemingColor(0xFFDCDCDC.toInt(), 0xFF555555.toInt()).resolve(isDark))
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// Keeps the measured width but ignores the height spec and layout params.
		val height = resources.getDimensionPixelSize(R.dimen.divider_height)
		setMeasuredDimension(measuredWidth, height)
	}
}
