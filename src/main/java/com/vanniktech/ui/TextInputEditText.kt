package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import themes.themeOf

class TextInputEditText(context: Context, attrs: AttributeSet?) : com.google.android.material.textfield.TextInputEditText(context, attrs) {
  init {
    themeOf(this)?.run {
      val textColor = textPrimary()
      val iconColor = iconColor()
      val hintColor = hintColor()

      // Without a theme, the colors from the layout attributes stay in place.
      applyTextInputColors(textColor, iconColor, hintColor)
    }
  }
}
