/*
 * Lays out a color setting in a single row built in code: the title stretches across the free
 * width, and a square color preview sits after it, with both centered vertically.
 * ColorConfigurationBinding only groups these views for callers.
 */
package com.vanniktech.ui.configuration

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.vanniktech.feature.preferences.ColorView
import com.vanniktech.ui.PrimaryTextView

/**
 * A color setting: its title next to a round preview of the current color.
 */
class ColorConfigurationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  val binding = ColorConfigurationBinding(
    root = this,
    title = PrimaryTextView(context, null),
    colorPreview = ColorView(context, null),
  )

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    // Converts 32 dp to pixels; on a screen with density 2.0 this gives 64 px.
    val size = (32 * resources.displayMetrics.density).toInt()
    addView(binding.title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    addView(binding.colorPreview, LayoutParams(size, size))
  }

  class ColorConfigurationBinding(
    val root: ColorConfigurationView,
    val title: PrimaryTextView,
    val colorPreview: ColorView,
  )
}
