package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import themes.themeOf
import transition.TabLayoutBase
import uikit.colorStateListOf
import uikit.stateColorStateListOf

class TabLayout(context: Context, attrs: AttributeSet?) : TabLayoutBase(context, attrs) {
  init {
      tabMode = 2

      // Without a theme the tab layout keeps the colors from its style and attributes.
      themeOf(this)?.run {
          val primaryColor = primaryColor().resolve(isDark)
          val accentColor = accent.resolve(isDark)
          val textColor = secondary.resolve(isDark)
          val backgroundColor = surfaceColor()

          setBackgroundColor(primaryColor)
          setSelectedTabIndicatorColor(accentColor)
          tabIconTint = colorStateListOf(primaryColor)
          // Selected tabs show accent text; all other tabs show the secondary color.
          setTabTextColors(stateColorStateListOf(android.R.attr.state_selected, accentColor, textColor))
          tabRippleColor = colorStateListOf(backgroundColor)
      }
    }
}
