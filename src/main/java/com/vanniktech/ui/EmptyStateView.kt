/*
 * Shows an empty state as an emoji, a title, an optional subtitle and an optional call-to-action
 * button, stacked vertically. The layout is inflated once. Then bind fills it from an
 * EmptyStateInfo and routes button clicks to the listener with that same info.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import binding.EmptyStateViewBinding
import com.vanniktech.rssreader.R
import app.rssreader.ui.EmptyStateInfo
import app.rssreader.ui.EmptyStateListener

class EmptyStateView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
	private val binding: EmptyStateViewBinding

	init {
		LayoutInflater.from(context).inflate(R.layout.view_empty_state, this)
		binding = EmptyStateViewBinding(
			this,
			requireView<Button>(R.id.cta),
			requireView<PrimaryTextView>(R.id.emojiView),
			requireView<PrimaryTextView>(R.id.subtitle),
			requireView<PrimaryTextView>(R.id.title),
		)
		orientation = VERTICAL
		val padding = context.resources.getDimensionPixelSize(R.dimen.xlarge)
		// Only the top and bottom get the xlarge padding; the sides stay 0.
		setPadding(0, padding, 0, padding)
	}

	/** Every caller hands the emoji itself (e.g. "\uD83D\uDE4C"), which is shown as it is. */
	fun bind(emptyStateInfo: EmptyStateInfo, listener: EmptyStateListener?) {
		(binding.emojiView as PrimaryTextView).text = emptyStateInfo.emoji
		(binding.title as PrimaryTextView).text = emptyStateInfo.title
		val subtitle = binding.subtitle as PrimaryTextView
		subtitle.text = emptyStateInfo.subtitle
		// A null subtitle hides the line rather than showing it empty.
		subtitle.isVisible = (emptyStateInfo.subtitle != null)
		val cta = binding.cta as Button
		cta.text = emptyStateInfo.cta
		cta.setOnClickListener { listener?.onEmptyStateSelected(emptyStateInfo) }
		// The button shows only with both a label and a listener; the click handler is set either
		// way and does nothing with a null listener.
		cta.isVisible = (emptyStateInfo.cta != null && listener != null)
	}

	private fun <T : View> requireView(id: Int): T {
		@Suppress("UNCHECKED_CAST")
		return ViewBindings.findChildViewById<View>(this, id) as T?
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
	}
}
