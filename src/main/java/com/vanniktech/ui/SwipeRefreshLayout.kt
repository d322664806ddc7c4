/*
 * Colors the refresh spinner with the theme's primary color on its surface color, resolved for
 * light or dark mode, and disposes its CompositeDisposable on detach.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import io.reactivex.rxjava3.disposables.CompositeDisposable
import styling.Themes

open class SwipeRefreshLayout(
	context: Context,
	attrs: AttributeSet?,
) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {
	val compositeDisposable = CompositeDisposable()

	init {
		Themes.of(this)?.apply {
			// This is a single color, so the spinner doesn't cycle through several.
			val colors = intArrayOf(primary)
			val progressBackground = surface.resolve(isDark)
			setColorSchemeColors(*colors)
			setProgressBackgroundColorSchemeColor(progressBackground)
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		compositeDisposable.dispose()
	}
}
