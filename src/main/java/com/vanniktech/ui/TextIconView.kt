package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import themes.themeOf
import uikit.setTint
import widgets.ImageViewBase

class TextIconView(context: Context, attrs: AttributeSet?) : ImageViewBase(context, attrs) {
  init {
      // Without a theme the drawable keeps its existing tint.
      themeOf(this)?.run {
          setTint(iconColor())
      }
    }
}
