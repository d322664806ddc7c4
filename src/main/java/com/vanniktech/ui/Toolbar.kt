package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar
import themes.themeOf

class Toolbar(context: Context, attrs: AttributeSet?) : MaterialToolbar(context, attrs) {
  init {
    themeOf(this)?.let { theme ->
        val primaryColor = theme.primaryColor().resolve(theme.isDark)
        val accentColor = theme.accent.resolve(theme.isDark)
        val textColor = theme.secondary.resolve(theme.isDark)
        // The navigation icon matches the title color; only the subtitle uses the secondary color.
        val iconColor = theme.accent.resolve(theme.isDark)

        setBackgroundColor(primaryColor)
        setTitleTextColor(accentColor)
        setSubtitleTextColor(textColor)
        setNavigationIconTint(iconColor)
      }
    }
}
