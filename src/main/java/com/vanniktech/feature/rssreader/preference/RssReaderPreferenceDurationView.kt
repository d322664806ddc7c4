/*
 * RssReaderPreferenceDurationView shows one duration preference, stored in milliseconds, as two
 * lines: its title with the state label, then the formatted time. `bind` resolves the state and
 * wires the reset listener. It also makes a tap on the text open `DurationOptionsDialog` for the
 * hosting activity. `DurationActionListener` handles the chosen option: it builds a
 * `DurationSelectAction` and, when a `PreferenceValue` is given, runs it only through
 * `requirePremium`, which also offers an ad fallback. `bindValue` redraws the text and stores the
 * value in the tag only when it overrides the inherited value.
 */
package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import app.ui.listeners.PreferenceClickListener
import com.vanniktech.feature.billing.requirePremium
import com.vanniktech.feature.rssreader.preferences.ActionDuration
import com.vanniktech.rssreader.databinding.RssReaderViewPreferenceDurationBinding
import com.vanniktech.ui.Action
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.getActivity
import app.rssreader.preference.DurationOptionsDialog
import app.rssreader.preference.DurationPreference
import app.rssreader.preference.DurationSelectAction
import app.rssreader.preference.PreferenceState
import app.rssreader.preference.PreferenceValue
import app.rssreader.allProducts
import app.actions.AdsDelegateProvider
import app.actions.askToWatchAd
import app.time.TimeFormatter
import app.util.mapObservable
import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity
import app.settings.FeedLogger
import app.settings.Separator
import app.schedule.TimeStyle
import com.jakewharton.rxbinding4.view.clicks
import kotlin.time.Duration.Companion.milliseconds

class RssReaderPreferenceDurationView constructor(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
  private val binding = RssReaderViewPreferenceDurationBinding.inflate(LayoutInflater.from(context), this)

  init {
    this.orientation = HORIZONTAL
    this.gravity = Gravity.CENTER_VERTICAL
  }

  fun bind(preference: RssReaderPreference, key: DurationPreference, preferenceValue: PreferenceValue?) {
    // The same preference, key and `preferenceValue` reach the reset listener and the dialog.
    binding.reset.setOnClickListener(PreferenceClickListener(this, preference, key, preferenceValue, 1))

    val state = preference.resolveValues(key)

    // The dialog gets the activity that hosts this view's context.
    compositeDisposable.add(
      binding.textView.clicks().mapObservable { DurationOptionsDialog(key, this, preferenceValue, state, context.getActivity()).invoke(it) },
    )

    bindValue(this, state, key, state.current)
  }

  /**
   * Milliseconds of an overriding value, or null when the tag holds none.
   */
  val tagValue: Long? get() = binding.textView.tag as? Long

  /**
   * Holds everything needed to apply a chosen duration to the view and its state after the dialog
   * returns.
   */
  class DurationActionListener(

    private val durationPreference: DurationPreference,
    private val view: RssReaderPreferenceDurationView,
    private val preferenceValue: PreferenceValue?,
    private val state: PreferenceState<Long, Long>,
    private val activity: BaseActivity,
  ) : ActionListener {
    override fun onActionSelected(action: Action) {
      // Any action other than `ActionDuration` throws an IllegalStateException here.
      check(action is ActionDuration) { "Should never happen." }

      // Built before the branch, so the premium path, the ad path and the direct path all apply
      // the same action.
      val selectAction = DurationSelectAction(
        action,
        view,
        state,
        durationPreference,
      )

      // Copied into a local so the null check below narrows its type for use inside both lambdas.
      val preferenceValue = this.preferenceValue

      // The required feature depends on the chosen duration. The fallback offers an ad that applies
      // the same select action.
      if (preferenceValue != null) {
        // The result is added to the view's composite disposable. The ad path casts the activity
        // to `AdsDelegateProvider`, which throws if the activity does not implement it. A null
        // `adsDelegate` makes that path do nothing.
        view.compositeDisposable.add(
          requirePremium(
            activity,
            durationPreference.requiredFeature(action.duration),
            allProducts,
            preferenceValue.feature,
            { selectAction.invoke() },
            // Without premium the user may unlock the value by watching an ad.
            { (activity as AdsDelegateProvider).adsDelegate?.askToWatchAd(activity, preferenceValue.feature.sku, allProducts) { selectAction.invoke() } },
          ),
        )
      } else {
        // Without a `PreferenceValue` there is no feature to check, so the chosen duration is
        // applied at once.
        selectAction.invoke()
      }
    }
  }

  companion object {
    /**
     * Example: a value of 90000 becomes `90000.milliseconds`, a minute and a half, before
     * `TimeFormatter` formats it in the NORMAL style.
     */
    @JvmStatic fun bindValue(view: RssReaderPreferenceDurationView, state: PreferenceState<Long, Long>, key: DurationPreference, value: Long) {
      // The tag holds the milliseconds only when they override the inherited value.
      view.binding.textView.tag = if (state.isOverridden(value)) value else null

      val formatter = FeedLogger.textFormatter(view.context)
      // The first line is the title and label joined with spaces; the second is the formatted
      // time.
      view.binding.textView.text = formatter.joinWithSeparator(Separator.NEW_LINE, listOf(
        formatter.joinWithSpaces(
          key.title(view.context),

            state.label(value),
        ),

        TimeFormatter(view.context).format(value.milliseconds, TimeStyle.NORMAL),
      ))
    }
  }
}
