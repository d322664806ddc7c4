/*
 * Applies a theme's three colors to text views: text gets the text color, links get primary, and
 * both the selection highlight and the hint get the hint color. Edit texts also have their
 * background tinted with primary.
 */
package com.vanniktech.ui

import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt

/** Text, link/highlight and hint colors of themed text views. */
object TextColors {
  fun applyToTextView(textView: TextView, @ColorInt primary: Int, @ColorInt text: Int, @ColorInt hint: Int) {
    textView.setTextColor(text)
    textView.setLinkTextColor(primary)
    textView.highlightColor = hint
    textView.setHintTextColor(hint)
  }

  fun applyToEditText(editText: EditText, @ColorInt primary: Int, @ColorInt text: Int, @ColorInt hint: Int) {
    applyToTextView(editText, primary, text, hint)
    editText.backgroundTintList = uikit.Tints.colorStateListOf(primary)
  }
}
