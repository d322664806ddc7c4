/*
 * A LinearLayout owning a CompositeDisposable that is disposed on detach; the override is final,
 * so subclasses cannot replace that step.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class LinearLayout(context: Context, attrs: AttributeSet?) : android.widget.LinearLayout(context, attrs) {
	val compositeDisposable = CompositeDisposable()

	final override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		compositeDisposable.dispose()
	}
}
