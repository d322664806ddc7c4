/*
 * An outlined Material button restyled from the theme: the text and icon are dimmed when disabled,
 * the stroke is transparent, and the ripple uses onSurfaceVariant.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.vanniktech.rssreader.R
import styling.Themes
import uikit.Tints.colorStateListOf
import uikit.Tints.stateColorStateListOf

class TextButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs, R.attr.materialButtonOutlinedStyle) {
  init {
      Themes.of(this)?.run {
          val textColor = onSurface
          val textIconColor = disabled(textColor)
          val backgroundColor = onSurfaceVariant
          // Enabled state gets onSurface; every other state gets the disabled shade.
          val textAndIconColorStates = stateColorStateListOf(android.R.attr.state_enabled, textColor, textIconColor)

          setTextColor(textAndIconColorStates)
          iconTint = textAndIconColorStates
          // Transparent stroke.
          strokeColor = colorStateListOf(0)
          // Clears any foreground tint coming from the outlined style.
          foregroundTintList = null
          rippleColor = colorStateListOf(backgroundColor)
      }
  }
}
