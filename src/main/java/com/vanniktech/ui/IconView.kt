/*
 * Tints the image of an image view with the theme's primary color when a theme is found.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import styling.Themes
import uikit.Tints

class IconView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

	init {
		Themes.of(this)?.apply {
			Tints.tintImage(this@IconView, primary)
		}
	}
}
