/*
 * Shows one integer preference as a horizontal row whose text view lists the title, the current
 * value's label and a description. bind sets a PreferenceClick listener on the binding's `second`
 * child, opens an IntOptionsDialog on each click of the value text and draws the resolved state
 * through showValue. When an option is chosen, ActionHandler applies it through IntSelectAction.
 * For the description-lines preference it first goes through the premium check.
 */
package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings.findChildViewById
import binding.PrimaryTextBinding
import app.rssreader.channels.PreferenceClick
import com.vanniktech.feature.billing.requirePremium
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.ActionInt
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.TextButton
import com.vanniktech.ui.getActivity
import app.rssreader.allProducts
import app.actions.AdsDelegateProvider
import app.actions.askToWatchAd
import app.rssreader.getDatabase
import app.rssreader.preference.IntOptionsDialog
import app.rssreader.preference.IntPreference
import app.rssreader.preference.IntSelectAction
import app.rssreader.preference.PreferenceState
import app.rssreader.preference.PreferenceValue
import app.util.mapObservable
import io.reactivex.rxjava3.kotlin.plusAssign
import com.jakewharton.rxbinding4.view.clicks
import app.settings.FeedLogger
import app.settings.Separator
import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity

internal class RssReaderPreferenceIntView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  private val binding: PrimaryTextBinding
  @JvmField val valueView: PrimaryTextView

  init {
    // With a non-null root, inflate attaches the layout's children to this view, so the lookups
    // below find them directly inside it.
    LayoutInflater.from(context).inflate(R.layout.rss_reader_view_preference_int, this)
    // Both child views are required; report the first missing one by its resource name.
    val reset = findChildViewById<TextButton>(this, R.id.reset)
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.reset)))
    val text = findChildViewById<PrimaryTextView>(this, R.id.textView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.textView)))
    binding = PrimaryTextBinding(this, reset, text, 0)
    valueView = text
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
  }

  /**
   * Every call adds a new click subscription to compositeDisposable; subscriptions from earlier
   * calls are not removed here.
   */
  fun bind(preference: RssReaderPreference, pref: IntPreference, preferenceValue: PreferenceValue?) {
    binding.second.setOnClickListener(PreferenceClick(this, preference, pref, preferenceValue, 1))

    // The state is resolved once, and the dialog and the first render share that same snapshot.
    val values = preference.resolveValues(pref)
    val activity = context.getActivity()

    // Each click on the value text becomes an IntOptionsDialog built from that snapshot and the
    // current activity.
    compositeDisposable += valueView.clicks()
      .mapObservable { IntOptionsDialog(pref, this, preferenceValue, values, activity).invoke(it) }

    showValue(values, pref, values.current)
  }

  /**
   * Receives the option picked in the dialog and writes it through IntSelectAction, which also
   * gets the view and state it needs to redraw.
   */
  internal class ActionHandler(
    private val intPreference: IntPreference,
    private val view: RssReaderPreferenceIntView,
    private val value: PreferenceValue?,
    private val state: PreferenceState<Int, Int>,
    private val activity: BaseActivity,
  ) : ActionListener {
    override fun onActionSelected(action: Action) {
      // Any other action type fails here with an IllegalStateException.
      check(action is ActionInt) { "Should never happen." }

      val intSelectAction = IntSelectAction(action, view, state, intPreference)

      // With no preference value there is no premium feature to check, so the selection applies at
      // once.
      if (value != null) {
        when (intPreference) {
          // The first callback applies the selection directly. The second one casts the activity
          // to AdsDelegateProvider, which throws if the activity does not implement it, and
          // applies the selection only after the ad; if adsDelegate is null, nothing happens.
          IntPreference.DESCRIPTION_MAX_LINES -> view.compositeDisposable += requirePremium(
            activity,
            false,
            allProducts,
            value.feature,
            { intSelectAction.invoke() },
            // Without premium the user may unlock the value by watching an ad.
            { (activity as AdsDelegateProvider).adsDelegate?.askToWatchAd(activity, value.feature.sku, allProducts) { intSelectAction.invoke() } },
          )
        }
      } else {
        intSelectAction.invoke()
      }
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0

    @JvmStatic fun RssReaderPreferenceIntView.showValue(
      values: PreferenceState<Int, Int>,
      intPreference: IntPreference,
      value: Int,
    ) {
      // The tag holds the value only when it overrides the inherited one, otherwise null.
      valueView.tag = value.takeIf { values.isOverridden(it) }

      val formatter = FeedLogger.textFormatter(context)
      // First line: the title joined with the label of the given value, e.g. the title plus the
      // label for 3.
      val components = formatter.joinWithParentheses(
        intPreference.title(context),
        values.label(value),
      )

      // The second line is the preference's description for this value, which may read data
      // through the app database.
      valueView.text = formatter.joinWithSeparator(Separator.NEW_LINE, listOf(components, intPreference.description(value, context.getDatabase())))
    }
  }
}
