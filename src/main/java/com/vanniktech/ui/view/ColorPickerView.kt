package com.vanniktech.ui.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import app.colorpicker.UiConfig
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Color
import com.vanniktech.ui.theming.ThemeManager
import uikit.Tints
import android.graphics.Color as AndroidColor

/**
 * Picks a color with one [ColorComponentView] (number field and slider) per channel: alpha (only
 * when [UiConfig.showAlpha]), red, green and blue. [init] must run before the user can edit.
 */
class ColorPickerView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

  /** What a [ColorComponentView] reports while its value is edited. */
  internal interface ComponentListener {
    /** [view] now holds [value]; sent on every keystroke and slider move. */
    fun onColorChanged(view: ColorComponentView, value: Int)

    /** A slider drag set a value. */
    fun onValueCommitted()
  }

  private val alpha = ColorComponentView(context, null)
  private val red = ColorComponentView(context, null)
  private val green = ColorComponentView(context, null)
  private val blue = ColorComponentView(context, null)

  private var theme: ThemeManager? = null
  private var showAlpha = false

  /** The picked color as ARGB. */
  @ColorInt var color: Int = Color.DEFAULT.argb
    private set

  val selectedColor: Color get() = Color(color)

  private val listener = object : ComponentListener {
    override fun onColorChanged(view: ColorComponentView, value: Int) {
      color = when (view) {
        alpha -> AndroidColor.argb(value, AndroidColor.red(color), AndroidColor.green(color), AndroidColor.blue(color))
        red -> AndroidColor.argb(AndroidColor.alpha(color), value, AndroidColor.green(color), AndroidColor.blue(color))
        green -> AndroidColor.argb(AndroidColor.alpha(color), AndroidColor.red(color), value, AndroidColor.blue(color))
        else -> AndroidColor.argb(AndroidColor.alpha(color), AndroidColor.red(color), AndroidColor.green(color), value)
      }
      // The edited view keeps its text while typing; the others follow the new color.
      components().filter { it != view }.forEach { applyGradient(it) }
    }

    override fun onValueCommitted() {
      components().forEach { applyGradient(it) }
    }
  }

  init {
    orientation = VERTICAL
    addView(alpha)
    addView(red)
    addView(green)
    addView(blue)
    alpha.isVisible = false
  }

  fun init(theme: ThemeManager, config: UiConfig, @ColorInt color: Int) {
    this.theme = theme
    showAlpha = config.showAlpha
    // Without an alpha slider the picked color is opaque.
    this.color = if (showAlpha) color else color or 0xFF000000.toInt()
    bindComponents(theme)
  }

  private fun bindComponents(theme: ThemeManager) {
    alpha.isVisible = showAlpha
    alpha.bind(context.getString(R.string.ui_color_alpha), AndroidColor.alpha(color), theme, listener)
    red.bind(context.getString(R.string.ui_color_red), AndroidColor.red(color), theme, listener)
    green.bind(context.getString(R.string.ui_color_green), AndroidColor.green(color), theme, listener)
    blue.bind(context.getString(R.string.ui_color_blue), AndroidColor.blue(color), theme, listener)
    components().forEach { applyGradient(it) }
  }

  private fun components() = listOf(alpha, red, green, blue)

  /** The slider runs from the current color with this channel at 0 to the same with it at 255. */
  private fun applyGradient(view: ColorComponentView) {
    val a = AndroidColor.alpha(color)
    val r = AndroidColor.red(color)
    val g = AndroidColor.green(color)
    val b = AndroidColor.blue(color)
    val thumbTint = Tints.colorStateListOf(color)
    when (view) {
      alpha -> view.applyGradient(AndroidColor.argb(0, r, g, b), AndroidColor.argb(255, r, g, b), thumbTint, a)
      red -> view.applyGradient(AndroidColor.argb(a, 0, g, b), AndroidColor.argb(a, 255, g, b), thumbTint, r)
      green -> view.applyGradient(AndroidColor.argb(a, r, 0, b), AndroidColor.argb(a, r, 255, b), thumbTint, g)
      else -> view.applyGradient(AndroidColor.argb(a, r, g, 0), AndroidColor.argb(a, r, g, 255), thumbTint, b)
    }
  }

  override fun onSaveInstanceState(): Parcelable = ColorPickerViewState(super.onSaveInstanceState(), color, showAlpha)

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state !is ColorPickerViewState) {
      super.onRestoreInstanceState(state)
      return
    }
    super.onRestoreInstanceState((state as BaseSavedState).superState)
    color = state.color
    showAlpha = state.showAlpha
    theme?.let { bindComponents(it) }
  }
}
