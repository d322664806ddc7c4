package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import disposables.DisposableBag
import styling.Themes

open class SwipeRefreshLayout(
	context: Context,
	attrs: AttributeSet?,
) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {
	val compositeDisposable = DisposableBag()

	init {
		Themes.of(this)?.apply {
			val colors = intArrayOf(primary)
			// The spinner uses primary on a surface background resolved for light or dark mode.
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
