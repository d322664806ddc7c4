/*
 * Constraint layout whose compositeDisposable collects Rx subscriptions and disposes them when the
 * view leaves its window; anything added after that is disposed at once.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class ConstraintLayout(context: Context, attrs: AttributeSet?) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs) {
	val compositeDisposable = CompositeDisposable()

	final override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		compositeDisposable.dispose()
	}
}
