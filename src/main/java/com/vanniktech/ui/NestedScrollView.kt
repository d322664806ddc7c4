/*
 * Lets content scroll into the padding and disposes its CompositeDisposable on detach; the
 * override isn't final, so subclasses must call super to keep that.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class NestedScrollView(context: Context, attrs: AttributeSet?) : androidx.core.widget.NestedScrollView(context, attrs) {
	val compositeDisposable = CompositeDisposable()

	init {
		clipToPadding = false
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		compositeDisposable.dispose()
	}
}
