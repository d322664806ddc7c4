/*
 * A Material TextInputEditText that hands its text, icon and hint colours from the theme to
 * TextColors.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import styling.Themes

class TextInputEditText(context: Context, attrs: AttributeSet?) : com.google.android.material.textfield.TextInputEditText(context, attrs) {
  init {
    Themes.of(this)?.run {
      val textColor = onSurface
      val iconColor = onSurfaceVariant
      val hintColor = hint

      // The qualified this is the view; the bare this inside run is the theme.
      TextColors.applyToEditText(this@TextInputEditText, iconColor, textColor, hintColor)
    }
  }
}
