package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import app.ui.listeners.PreferenceClickListener
import com.vanniktech.feature.billing.handleFeedAction
import com.vanniktech.feature.rssreader.preferences.ActionDuration
import com.vanniktech.rssreader.databinding.RssReaderViewPreferenceDurationBinding
import com.vanniktech.ui.Action
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.getActivity
import durations.Days
import durationtext.title
import listeners.ActionInvoker
import app.rssreader.preference.DurationOptionsDialog
import app.rssreader.preference.DurationPreference
import app.rssreader.preference.DurationSelectAction
import app.rssreader.preference.PreferenceState
import app.rssreader.preference.PreferenceValue
import rssreader.Formatters
import rssreader.PremiumFallbackAction
import app.rssreader.RssReaderUtils
import rxextensions.addDisposable
import rxextensions.mapObservable
import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity
import app.settings.FeedLogger
import app.settings.Separator
import app.settings.TextFormatter
import app.schedule.TimeStyle
import viewevents.clicks

class RssReaderPreferenceDurationView constructor(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
  private val binding = RssReaderViewPreferenceDurationBinding.inflate(LayoutInflater.from(context), this)

  init {
    this.orientation = HORIZONTAL
    this.gravity = Gravity.CENTER_VERTICAL
  }

  /**
   * A null preferenceValue means no feature check. Picking a duration is then applied directly.
   */
  fun bind(preference: RssReaderPreference, key: DurationPreference, preferenceValue: PreferenceValue?) {
    binding.reset.setOnClickListener(PreferenceClickListener(this, preference, key, preferenceValue, 1))

    val state = preference.resolveValues(key)

    compositeDisposable.addDisposable(
      binding.textView.clicks().mapObservable(
        DurationOptionsDialog(key, this, preferenceValue, state, getActivity(context)),
      ),
    )

    // The Days value is unwrapped to its Long count, the form bindValue and the formatter take.
    bindValue(this, state, key, state.current.value)
  }

  fun getTagValue(): Days? {
    return binding.textView.tag as? Days
  }

  /**
   * Receives the duration chosen in the options dialog and applies it, after a feature check if
   * needed.
   */
  class DurationActionListener(

    private val durationPreference: DurationPreference,
    private val view: RssReaderPreferenceDurationView,
    private val preferenceValue: PreferenceValue?,
    private val state: PreferenceState<Days, Days>,
    private val activity: BaseActivity,
  ) : ActionListener {
    override fun onActionSelected(action: Action) {
      // Only duration actions are offered by this dialog. Any other action throws
      // IllegalStateException.
      check(action is ActionDuration) { "Should never happen." }

      val selectAction = DurationSelectAction(
        action,
        view,
        state,
        durationPreference,
      )

      val preferenceValue = this.preferenceValue

      // The required feature depends on the chosen duration. The premium fallback gets the same
      // select action, to run if the feature is not available.
      if (preferenceValue != null) {
        view.compositeDisposable.addDisposable(
          handleFeedAction(
            activity,
            durationPreference.requiredFeature(action.duration),
            RssReaderUtils.allProducts,
            preferenceValue.feature,
            ActionInvoker(1, selectAction),
            PremiumFallbackAction(activity, preferenceValue, selectAction, 2),
          ),
        )
      } else {
        selectAction()
      }
    }
  }

  companion object {
    fun bindValue(view: RssReaderPreferenceDurationView, state: PreferenceState<Days, Days>, key: DurationPreference, value: Long) {
      // The tag holds a Days, not the raw Long, which is why getTagValue casts to Days.
      view.binding.textView.tag = if (state.isOverridden(Days(value))) Days(value) else null

      val formatter = FeedLogger[view.context]
      // Two lines: the title with the state label, then the duration formatted in full.
      view.binding.textView.text = TextFormatter.joinWithSeparator(formatter, Separator.NEW_LINE, listOf(
        formatter.joinParts(
          key.title(view.context),

            state.label(Days(value)),
        ),

        Formatters.of(view.context).durationFormatter.format(value, TimeStyle.SPACE_FULL),
      ))
    }
  }
}
