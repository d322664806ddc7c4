/*
 * Applies the theme's text colors to an EditText and adds a helper that sets text with the cursor
 * at its end.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import styling.Themes

class EditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

	init {
		Themes.of(this)?.apply {
			TextColors.applyToEditText(this@EditText, primary, onSurface, hint)
		}
	}
}

/** Replaces the text and puts the cursor after it. */
fun android.widget.EditText.setTextAndSelectEnd(text: CharSequence) {
	setText(text)
	// For example, "abc" puts the cursor at index 3.
	setSelection(length())
}
