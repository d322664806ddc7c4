/*
 * Shows the time-based media-skip preference as a horizontal row with a formatted value, a
 * `divider` child and a tappable text view. bind sets a TimePreferenceClickListener on `divider`,
 * turns each click on the text into a BindingAction built from the resolved state, and draws that
 * state once through showValue. Values are Long milliseconds. They appear both as a state label
 * and as a digital time.
 */
package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings.findChildViewById
import com.vanniktech.rssreader.R
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.TextButton
import com.vanniktech.ui.getActivity
import app.rssreader.feed.BindingAction
import app.rssreader.preference.PreferenceState
import app.rssreader.preference.PreferenceValue
import app.rssreader.preference.TimePreference
import app.rssreader.preference.TimePreferenceClickListener
import app.util.mapObservable
import io.reactivex.rxjava3.kotlin.plusAssign
import com.jakewharton.rxbinding4.view.clicks
import app.settings.FeedLogger
import app.settings.Separator
import app.schedule.TimeStyle
import app.time.TimeFormatter
import viewbinding.DividerBinding
import kotlin.time.Duration.Companion.milliseconds

internal class RssReaderPreferenceTimeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  private val binding: DividerBinding
  @JvmField val valueView: PrimaryTextView

  init {
    // The layout is attached to this view, so the required children below are searched inside it.
    LayoutInflater.from(context).inflate(R.layout.rss_reader_view_preference_time, this)
    // Both child views are required; report the first missing one by its resource name.
    val reset = findChildViewById<TextButton>(this, R.id.reset)
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.reset)))
    val text = findChildViewById<PrimaryTextView>(this, R.id.textView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.textView)))
    binding = DividerBinding(this, reset, text, 0)
    valueView = text
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
  }

  /**
   * Each call adds another click subscription to compositeDisposable without removing earlier
   * ones.
   */
  fun bind(preference: RssReaderPreference, pref: TimePreference, preferenceValue: PreferenceValue?) {
    binding.divider.setOnClickListener(TimePreferenceClickListener(this, preference, pref, preferenceValue))

    // The click action and the first render both use this one resolved state.
    val values = preference.resolveValues(pref)
    val activity = context.getActivity()

    // The trailing 1 is passed unchanged to BindingAction together with this view, the activity
    // and the state.
    compositeDisposable += valueView.clicks()
      .mapObservable { BindingAction(this, activity, values, preferenceValue, pref, 1).invoke(it) }

    showValue(values, pref, values.current)
  }

  companion object {
    const val DEFAULT_VALUE = 0

    /**
     * Can be called as a static method from Java. It rewrites the tag and the text from the given
     * milliseconds.
     */
    @JvmStatic fun RssReaderPreferenceTimeView.showValue(
      values: PreferenceState<Long, Long>,
      timePreference: TimePreference,
      value: Long,
    ) {
      // The tag holds the milliseconds only when they override the inherited value, otherwise null.
      valueView.tag = value.takeIf { values.isOverridden(it) }

      val formatter = FeedLogger.textFormatter(context)
      // Both when expressions must cover every TimePreference entry, so adding an entry needs a
      // branch in each.
      val valueComponents = when (timePreference) {
        TimePreference.SKIP_MEDIA_TO_POSITION -> {
          arrayOf(context.getString(R.string.rss_reader_skip_media_to_position), values.label(value))
        }
      }

      // Two lines: the name joined with the state's label, then the digital time.
      val components = listOf(
        formatter.joinWithParentheses(*valueComponents),
        when (timePreference) {
          // Second line: the same value formatted as a digital time.
          TimePreference.SKIP_MEDIA_TO_POSITION -> TimeFormatter(context).format(value.milliseconds, TimeStyle.DIGITAL)
        }
      )

      valueView.text = formatter.joinWithSeparator(Separator.NEW_LINE, components)
    }
  }
}
