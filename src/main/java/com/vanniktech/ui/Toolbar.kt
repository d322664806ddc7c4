/*
 * A Material toolbar coloured from the theme: primary background, onPrimary title and navigation
 * icon, and a disabled onPrimary subtitle.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar
import styling.Themes

class Toolbar(context: Context, attrs: AttributeSet?) : MaterialToolbar(context, attrs) {
  init {
    // With no theme found, the toolbar keeps its Material defaults.
    Themes.of(this)?.let { theme ->
        val primaryColor = theme.primary
        val accentColor = theme.onPrimary
        val textColor = theme.disabled(theme.onPrimary)
        val iconColor = theme.onPrimary

        setBackgroundColor(primaryColor)
        setTitleTextColor(accentColor)
        setSubtitleTextColor(textColor)
        setNavigationIconTint(iconColor)
      }
    }
}
