package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.vanniktech.rssreader.R
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.TextButton
import com.vanniktech.ui.toBaseActivity
import core.createStore
import duration.Days
import app.rssreader.feed.BindingAction
import app.rssreader.preference.PreferenceState
import app.rssreader.preference.PreferenceValue
import app.rssreader.preference.TimePreference
import app.rssreader.preference.TimePreferenceClickListener
import rx.mapObservable
import rx.plusAssign
import rxview.onClick
import app.settings.Separator
import text.textFormatter
import app.schedule.TimeStyle
import viewbinding.DividerBinding
import views.findChildViewById

/**
 * Row showing a time preference as tappable text plus a reset button; tapping the text starts the
 * BindingAction flow.
 */
internal class RssReaderPreferenceTimeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  private val binding: DividerBinding
  private val textView: PrimaryTextView

  init {
    LayoutInflater.from(context).inflate(R.layout.rss_reader_view_preference_time, this)
    // Both child views are required; report the first missing one by its resource name.
    val reset = findChildViewById(R.id.reset, this) as TextButton?
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.reset)))
    val text = findChildViewById(R.id.textView, this) as PrimaryTextView?
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.textView)))
    binding = DividerBinding(this, reset, text)
    textView = text
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
  }

  fun bind(preference: RssReaderPreference, pref: TimePreference, preferenceValue: PreferenceValue?) {
    binding.reset.setOnClickListener(TimePreferenceClickListener(this, preference, pref, preferenceValue))

    val values = preference.resolveValues(pref)
    val activity = context.toBaseActivity()

    compositeDisposable += textView.onClick()
      .mapObservable(BindingAction(this, activity, values, preferenceValue, pref))

    // The raw Long inside the current Days is passed on; showValue wraps it in Days again where a
    // Days is needed.
    showValue(values, pref, values.current.value)
  }

  companion object {
    const val DEFAULT_VALUE = 0

    private fun RssReaderPreferenceTimeView.showValue(
      values: PreferenceState<Days, Days>,
      timePreference: TimePreference,
      value: Long,
    ) {
      // The tag holds the Days only when the state accepts it as valid, otherwise null.
      textView.tag = Days(value).takeIf { values.isValid(it) }

      val formatter = context.textFormatter()
      // First line: label with the state's formatting of the value in parentheses.
      val valueComponents = when (timePreference) {
        TimePreference.SKIP_MEDIA_TO_POSITION -> {
          arrayOf(context.getString(R.string.rss_reader_skip_media_to_position), values.format(Days(value)))
        }
      }

      val components = listOf(
        formatter.joinWithParentheses(*valueComponents),
        when (timePreference) {
          // Second line: the same raw value formatted by the store's formatter in TimeStyle.SMART.
          TimePreference.SKIP_MEDIA_TO_POSITION -> context.createStore().formatter.format(value, TimeStyle.SMART)
        }
      )

      textView.text = formatter.join(Separator.NEW_LINE, components)
    }
  }
}
