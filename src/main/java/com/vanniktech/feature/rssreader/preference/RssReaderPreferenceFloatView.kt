/*
 * RssReaderPreferenceFloatView shows one float preference (a font size) as its title with the
 * state label, and the number below it. `bind` resolves the state, wires the reset listener, and
 * makes a tap on the text open `FloatInputDialog` with the hosting activity. `bindValue` redraws
 * the text and keeps the value in the tag only when it overrides the inherited value. `tagValue`
 * reads that tag back.
 */
package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.vanniktech.rssreader.databinding.RssReaderViewPreferenceFloatBinding
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.getActivity
import app.rssreader.preference.FloatPreferenceClickListener
import app.rssreader.preference.FloatInputDialog
import app.rssreader.preference.FloatPreference
import app.rssreader.preference.PreferenceState
import app.rssreader.preference.PreferenceValue
import app.util.mapObservable
import java.text.DecimalFormat
import app.settings.FeedLogger
import app.settings.Separator
import com.jakewharton.rxbinding4.view.clicks

class RssReaderPreferenceFloatView constructor(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
  private val binding = RssReaderViewPreferenceFloatBinding.inflate(LayoutInflater.from(context), this)

  init {
    this.orientation = HORIZONTAL
    this.gravity = Gravity.CENTER_VERTICAL
  }

  fun bind(preference: RssReaderPreference, key: FloatPreference, preferenceValue: PreferenceValue?) {
    // The reset listener gets the same preference, key and `preferenceValue` as the input dialog.
    binding.reset.setOnClickListener(FloatPreferenceClickListener(this, preference, key, preferenceValue, 1))

    val state = preference.resolveValues(key)

    compositeDisposable.add(
      binding.textView.clicks().mapObservable { FloatInputDialog(key, this, preferenceValue, state, context.getActivity()).invoke(it) },
    )

    bindValue(this, state, key, state.current)
  }

  /**
   * Null unless `bindValue` stored an overriding value.
   */
  val tagValue: Float? get() = binding.textView.tag as? Float

  companion object {
    /**
     * Static, so the value can be redrawn without binding the listeners again.
     */
    @JvmStatic fun bindValue(view: RssReaderPreferenceFloatView, state: PreferenceState<Float, Float>, key: FloatPreference, value: Float) {
      view.binding.textView.tag = if (state.isOverridden(value)) value else null

      val formatter = FeedLogger.textFormatter(view.context)
      val label = formatter.joinWithSpaces(
        key.title(view.context),

          state.label(value),
      )

      view.binding.textView.text = formatter.joinWithSeparator(Separator.NEW_LINE, listOf(
        label,

          when (key) {
            // "0.##" prints at most two decimals and drops trailing zeros: 1.5f gives "1.5", 2.0f
            // gives "2", 1.256f gives "1.26". The decimal separator follows the default locale.
            // All three keys share this format.
            FloatPreference.FONT_SIZE_TITLE -> DecimalFormat("0.##").format(value.toDouble())
            FloatPreference.FONT_SIZE_DESCRIPTION -> DecimalFormat("0.##").format(value.toDouble())
            FloatPreference.FONT_SIZE_FOOTER -> DecimalFormat("0.##").format(value.toDouble())
          }
      ))
    }
  }
}
