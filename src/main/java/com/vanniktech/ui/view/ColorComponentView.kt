/*
 * Shows one 8-bit color channel as a vertical layout with a header, a numeric text field and a
 * slider, and keeps the field and the slider in step. `bind` stores the delegate and sets up the
 * header, the slider range and the text field. `applyGradient` repaints the slider track and
 * thumb, then sets the value with both listeners detached. It reattaches them afterwards, so user
 * input only reaches the delegate after `applyGradient` has run. Text edits report
 * `onColorChanged`, and slider drags rewrite the text and report `onValueCommitted`.
 */
package com.vanniktech.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color.TRANSPARENT
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.ui.binding.ColorSliderBinding
import androidx.viewbinding.ViewBindings
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Color
import com.vanniktech.ui.TextColors
import com.vanniktech.ui.setTextAndSelectEnd
import com.vanniktech.ui.theming.ThemeManager
import uikit.Tints

internal class ColorComponentView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

  private val binding: ColorSliderBinding
  /**
   * The slider height is also the thumb's diameter and sets the horizontal padding in `bind`.
   */
  private val seekBarHeight = resources.getDimensionPixelSize(R.dimen.ui_color_component_seekbar_height)
  /**
   * Half the height rounds the track's ends fully and makes the thumb a circle.
   */
  private val cornerRadius = seekBarHeight / 2f

  /**
   * Uninitialised until `bind` runs, so a listener firing before then would throw.
   */
  internal lateinit var delegate: ColorPickerView.ComponentListener

  init {
    LayoutInflater.from(context).inflate(R.layout.ui_view_color_component, this)
    // Every child of the layout is required.
    val editText = ViewBindings.findChildViewById<EditText>(this, R.id.editText)
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.editText)))
    val header = ViewBindings.findChildViewById<TextView>(this, R.id.header)
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.header)))
    val seekBar = ViewBindings.findChildViewById<SeekBar>(this, R.id.seekBar)
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.seekBar)))
    binding = ColorSliderBinding(this, editText, header, seekBar)
    orientation = VERTICAL
  }

  /**
   * Text is the source of truth: each edit moves the slider and reports the new channel value.
   */
  private val textWatcher = object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
      // Values are clamped to the channel range, so "300" gives 255, while empty or non-numeric
      // text such as "-" gives 0.
      val newValue = editable?.toString()?.toIntOrNull()?.coerceIn(COMPONENT_RANGE) ?: 0
      // A programmatic progress change arrives with `fromUser` false, so the slider listener does
      // not echo it back into the text.
      binding.seekBar.progress = newValue
      delegate.onColorChanged(this@ColorComponentView, newValue)
    }

    override fun beforeTextChanged(content: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(content: CharSequence?, start: Int, before: Int, count: Int) = Unit
  }

  private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
      // Only real drags are forwarded, which keeps text and slider updates from feeding each
      // other.
      if (fromUser) {
        binding.editText.setTextAndSelectEnd(value.toString())
        delegate.onValueCommitted()
      }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
  }

  fun applyGradient(startColor: Int, endColor: Int, thumbTint: ColorStateList, thumbValue: Int) {
    val editText = binding.editText
    val seekBar = binding.seekBar

    seekBar.thumbTintList = thumbTint

    // A transparent oval whose stroke carries the tint, drawn as a ring at the slider's height.
    seekBar.thumb = GradientDrawable().apply {
      shape = GradientDrawable.OVAL
      setColor(Tints.colorStateListOf(TRANSPARENT))
      setCornerRadius(cornerRadius)
      setSize(seekBarHeight, seekBarHeight)
      setStroke(resources.getDimensionPixelSize(R.dimen.ui_color_component_seekbar_thumb_stroke_width), thumbTint)
    }

    seekBar.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)).apply {
      // Eight values give an x and y radius for each of the four corners.
      setCornerRadii(floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius))
    }

    // Remove callbacks so that setting the value doesn't notify the delegate.
    editText.removeTextChangedListener(textWatcher)
    seekBar.setOnSeekBarChangeListener(null)

    // Text is set before progress while both listeners are detached, so neither change reaches the
    // delegate.
    editText.setTextAndSelectEnd(thumbValue.toString())
    seekBar.progress = thumbValue

    editText.addTextChangedListener(textWatcher)
    seekBar.setOnSeekBarChangeListener(seekBarListener)
  }

  /**
   * Must run before any listener fires, since it is what assigns the lateinit delegate.
   */
  fun bind(header: String, thumbValue: Int, theme: ThemeManager, delegate: ColorPickerView.ComponentListener) {
    this.delegate = delegate

    // Header.
    binding.header.text = header
    TextColors.applyToTextView(binding.header, theme.primary, theme.onSurface, theme.hint)

    // SeekBar.
    val seekBar = binding.seekBar
    val defaultColor = Color.DEFAULT

    seekBar.progressTintList = Tints.colorStateListOf(defaultColor.argb)
    seekBar.thumbTintList = Tints.colorStateListOf(defaultColor.argb)

    // Since we define our own thumb we have to provide some additional padding.
    seekBar.setPadding(seekBarHeight / 2, 0, seekBarHeight / 2, 0)

    // Replace the default progress drawable with an empty one.
    seekBar.progressDrawable = ColorDrawable(TRANSPARENT)

    // A max of 255 gives progress values 0 through 255, matching one channel.
    seekBar.max = COMPONENT_RANGE.last
    seekBar.progress = thumbValue

    // EditText.
    val editText = binding.editText
    TextColors.applyToEditText(editText, theme.primary, theme.onSurface, theme.hint)
    editText.setTextAndSelectEnd(thumbValue.toString())
    // Three characters cover every channel value, and larger entries like "999" are clamped by the
    // watcher.
    editText.filters = arrayOf(InputFilter.LengthFilter(3))
  }
}

/** The values of one 8-bit color channel. */
private val COMPONENT_RANGE = 0..255
