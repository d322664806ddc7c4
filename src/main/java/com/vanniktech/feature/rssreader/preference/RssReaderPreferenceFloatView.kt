package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.vanniktech.rssreader.databinding.RssReaderViewPreferenceFloatBinding
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.getActivity
import floattext.title
import listeners.FloatPreferenceClickListener
import numbers.DecimalFormatter
import app.rssreader.preference.FloatInputDialog
import app.rssreader.preference.FloatPreference
import app.rssreader.preference.PreferenceState
import app.rssreader.preference.PreferenceValue
import app.rssreader.RssReaderUtils
import rxextensions.addDisposable
import rxextensions.mapObservable
import app.settings.FeedLogger
import app.settings.Separator
import app.settings.TextFormatter
import viewevents.clicks

class RssReaderPreferenceFloatView constructor(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
  private val binding = RssReaderViewPreferenceFloatBinding.inflate(LayoutInflater.from(context), this)

  init {
    this.orientation = HORIZONTAL
    this.gravity = Gravity.CENTER_VERTICAL
  }

  /**
   * A null preferenceValue is handed on to the reset listener and the input dialog unchanged.
   */
  fun bind(preference: RssReaderPreference, key: FloatPreference, preferenceValue: PreferenceValue?) {
    binding.reset.setOnClickListener(FloatPreferenceClickListener(this, preference, key, preferenceValue, 1))

    val state = preference.resolveValues(key)

    compositeDisposable.addDisposable(
      binding.textView.clicks().mapObservable(
        FloatInputDialog(key, this, preferenceValue, state, getActivity(context)),
      ),
    )

    bindValue(this, state, key, state.current)
  }

  fun getTagValue(): Float? {
    return binding.textView.tag as? Float
  }

  companion object {
    fun bindValue(view: RssReaderPreferenceFloatView, state: PreferenceState<Float, Float>, key: FloatPreference, value: Float) {
      // The tag keeps the Float only when overridden. Otherwise getTagValue returns null.
      view.binding.textView.tag = if (state.isOverridden(value)) value else null

      val formatter = FeedLogger[view.context]
      val label = formatter.joinParts(
        key.title(view.context),

          state.label(value),
      )

      RssReaderUtils.numberFormatting(view.context)

      view.binding.textView.text = TextFormatter.joinWithSeparator(formatter, Separator.NEW_LINE, listOf(
        label,

          when (key) {
            FloatPreference.FONT_SIZE_TITLE -> DecimalFormatter.format(value.toDouble())
            FloatPreference.TEXT_SIZE_IN_READER_MODE -> DecimalFormatter.format(value.toDouble())
            FloatPreference.APP_ZOOM -> DecimalFormatter.format(value.toDouble())
          }
      ))
    }
  }
}
