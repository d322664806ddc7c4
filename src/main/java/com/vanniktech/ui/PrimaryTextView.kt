/*
 * A Material text view that takes primary, onSurface and hint text colors from the theme and
 * disposes its CompositeDisposable on detach, in a final override subclasses can't change.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import styling.Themes

open class PrimaryTextView(context: Context, attributeSet: AttributeSet?) : MaterialTextView(context, attributeSet) {
	val compositeDisposable = CompositeDisposable()

	init {
		Themes.of(this)?.apply {
			TextColors.applyToTextView(this@PrimaryTextView, primary, onSurface, hint)
		}
	}

	final override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		compositeDisposable.dispose()
	}
}
