package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import binding.ActivityBinding
import com.vanniktech.rssreader.R
import app.rssreader.ui.EmptyStateInfo
import app.rssreader.ui.EmptyStateListener
import views.ViewFinder

class EmptyStateView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
	private val binding: ActivityBinding

	/**
	 * Orientation and vertical padding are set in code, so they take precedence over XML values.
	 * Horizontal padding is set to zero.
	 */
	init {
		LayoutInflater.from(context).inflate(R.layout.view_empty_state, this)
		binding = ActivityBinding(
			this,
			requireView<Button>(R.id.cta),
			requireView<PrimaryTextView>(R.id.emojiView),
			requireView<PrimaryTextView>(R.id.subtitle),
			requireView<PrimaryTextView>(R.id.title),
		)
		orientation = VERTICAL
		val padding = context.resources.getDimensionPixelSize(R.dimen.xlarge)
		setPadding(0, padding, 0, padding)
	}

	/**
	 * The emoji string holds hex code points separated by commas. joinToString uses ", " by
	 * default, so "41,42" is shown as "A, B". A code point that is not valid hex throws
	 * NumberFormatException.
	 */
	fun bind(emptyStateInfo: EmptyStateInfo, listener: EmptyStateListener?) {
		(binding.emojiView as PrimaryTextView).text = emptyStateInfo.emoji
			.split(",")
			.joinToString(transform = { codePoint -> String(Character.toChars(codePoint.toInt(16))) })
		(binding.title as PrimaryTextView).text = emptyStateInfo.title
		val subtitle = binding.subtitle as PrimaryTextView
		subtitle.text = emptyStateInfo.subtitle
		// The subtitle is hidden when it is null.
		ViewFinder.setVisible(subtitle, emptyStateInfo.subtitle != null)
		val cta = binding.cta as Button
		cta.text = emptyStateInfo.cta
		cta.setOnClickListener { listener?.onCtaClick(emptyStateInfo) }
		// The button appears only when there is both a label and a listener to receive the click.
		ViewFinder.setVisible(cta, emptyStateInfo.cta != null && listener != null)
	}

	private fun <T : View> requireView(id: Int): T {
		@Suppress("UNCHECKED_CAST")
		return ViewFinder.findChildViewById(id, this) as T?
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
	}
}
