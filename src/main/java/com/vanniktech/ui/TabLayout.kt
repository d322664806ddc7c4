/*
 * A Material TabLayout that colours itself from the current theme when one is found.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import styling.Themes
import uikit.Tints.colorStateListOf
import uikit.Tints.stateColorStateListOf

class TabLayout(context: Context, attrs: AttributeSet?) : com.google.android.material.tabs.TabLayout(context, attrs) {
  init {
      tabMode = 2

      // With no theme, the Material defaults stay.
      Themes.of(this)?.run {
          val primaryColor = primary
          val accentColor = onPrimary
          val textColor = disabled(onPrimary)
          val backgroundColor = onSurfaceVariant

          setBackgroundColor(primaryColor)
          setSelectedTabIndicatorColor(accentColor)
          // Selected tabs use onPrimary; the others use its disabled shade.
          tabIconTint = stateColorStateListOf(android.R.attr.state_selected, accentColor, textColor)
          setTabTextColors(stateColorStateListOf(android.R.attr.state_selected, accentColor, textColor))
          tabRippleColor = colorStateListOf(backgroundColor)
      }
    }
}
