/*
 * A RecyclerView that draws into its padding, tints its edge effects with the theme's primary
 * color, disposes its CompositeDisposable on detach and can add themed dividers between items.
 */
package com.vanniktech.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.recyclerview.widget.DividerItemDecoration
import com.vanniktech.ui.theming.ThemingColor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import styling.Themes
import uikit.TintedEdgeEffectFactory
import uikit.Tints

open class RecyclerView(context: Context, attributeSet: AttributeSet?) : androidx.recyclerview.widget.RecyclerView(context, attributeSet) {
	val compositeDisposable = CompositeDisposable()

	init {
		clipToPadding = false
		adapter?.itemCount
		Themes.of(this)?.apply {
			// Skipped without a theme, which leaves the default edge effect.
			edgeEffectFactory = TintedEdgeEffectFactory(primary)
		}
	}

	/**
	 * Each call adds another decoration, so calling it twice stacks a second set of dividers.
	 */
	fun addDivider() {
		val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
		divider.setDrawable(
			GradientDrawable().apply {
				shape = GradientDrawable.RECTANGLE
				// The theme is looked up through the context, not from this view.
				val isDark = Themes.of(context)?.isDark ?: false
				// Light and dark divider colors.
				setColor(Tints.colorStateListOf(ThemingColor(0xFFDCDCDC.toInt(), 0xFF555555.toInt()).resolve(isDark)))
				// DividerItemDecoration takes a vertical divider's thickness from the drawable's
				// intrinsic height, which this size sets.
				setSize(
					context.resources.getDimensionPixelSize(com.vanniktech.rssreader.R.dimen.divider_height),
					context.resources.getDimensionPixelSize(com.vanniktech.rssreader.R.dimen.divider_height),
				)
			},
		)
		addItemDecoration(divider)
	}

	final override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		compositeDisposable.dispose()
	}
}
