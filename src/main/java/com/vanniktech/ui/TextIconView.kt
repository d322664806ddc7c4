/*
 * An ImageView tinted with the theme's onSurface colour when a theme is found.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import styling.Themes

class TextIconView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
  init {
      Themes.of(this)?.run {
          imageTintList = uikit.Tints.colorStateListOf(onSurface)
      }
    }
}
