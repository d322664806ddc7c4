package com.vanniktech.ui

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Colors a text view that is not a themed view of its own (a preference's title or summary):
 * text, selection highlight, and the ripple of its background when it has one.
 */
fun themeTextView(
  view: TextView,
  @ColorInt textColor: Int,
  @ColorInt highlightColor: Int,
  @ColorInt rippleColor: Int,
) {
  view.setTextColor(textColor)
  view.highlightColor = highlightColor
  (view.background as? RippleDrawable)?.setColor(ColorStateList.valueOf(rippleColor))
}
