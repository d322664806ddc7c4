package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import disposables.DisposableBag

open class LinearLayout(context: Context, attrs: AttributeSet?) : android.widget.LinearLayout(context, attrs) {
	val compositeDisposable = DisposableBag()

	/**
	 * Final, so subclasses cannot skip disposing the bag on detach.
	 */
	final override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		compositeDisposable.dispose()
	}
}
