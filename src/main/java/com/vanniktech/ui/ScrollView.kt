/*
 * A ScrollView that scrolls content into its padding and disposes its CompositeDisposable on
 * detach. When the first attribute of the UiScrollView styleable is given, it measures no taller
 * than that value.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.vanniktech.rssreader.R

open class ScrollView(context: Context, attrs: AttributeSet?) : android.widget.ScrollView(context, attrs) {
	private var maxHeight: Int? = null
	val compositeDisposable = CompositeDisposable()

	init {
		clipToPadding = false
		if (attrs != null) {
			val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiScrollView)
			try {
				// Without the attribute, maxHeight stays null and measuring is left alone.
				if (typedArray.hasValue(0)) {
					maxHeight = typedArray.getDimensionPixelSize(0, -1)
				}
			} finally {
				typedArray.recycle()
			}
		}
	}

	final override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		compositeDisposable.dispose()
	}

	final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Caps the height at maxHeight when one is set.
		val h = maxHeight?.let { View.MeasureSpec.makeMeasureSpec(it, View.MeasureSpec.AT_MOST) } ?: heightMeasureSpec
		// For example, a 300px maxHeight measures with an AT_MOST 300 spec, so taller content
		// scrolls.
		super.onMeasure(widthMeasureSpec, h)
	}
}
