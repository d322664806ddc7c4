package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import binding.PrimaryTextBinding
import clicks.IntPreferenceClickListener
import com.vanniktech.feature.billing.requirePremium
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.ActionInt
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.TextButton
import com.vanniktech.ui.toBaseActivity
import core.premiumFeature
import core.toDatabase
import app.rssreader.preference.IntOptionsDialog
import app.rssreader.preference.IntPreference
import app.rssreader.preference.IntSelectAction
import app.rssreader.preference.PreferenceState
import app.rssreader.preference.PreferenceValue
import prefs.prettyTitle
import rx.mapObservable
import rx.plusAssign
import rxview.onClick
import app.settings.Separator
import text.textFormatter
import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity
import views.findChildViewById

/**
 * Row showing an int preference as tappable text plus a reset button; tapping the text opens an
 * options dialog for the value.
 */
internal class RssReaderPreferenceIntView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  private val binding: PrimaryTextBinding
  private val textView: PrimaryTextView

  init {
    // Inflates into this view itself, so the child lookups below only work after this call.
    LayoutInflater.from(context).inflate(R.layout.rss_reader_view_preference_int, this)
    // Both child views are required; report the first missing one by its resource name.
    val reset = findChildViewById(R.id.reset, this) as TextButton?
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.reset)))
    val text = findChildViewById(R.id.textView, this) as PrimaryTextView?
      ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.textView)))
    binding = PrimaryTextBinding(this, reset, text)
    textView = text
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
  }

  /**
   * The resolved state is shared by the options dialog and the displayed text, so both start from
   * the same current value.
   */
  fun bind(preference: RssReaderPreference, pref: IntPreference, preferenceValue: PreferenceValue?) {
    binding.reset.setOnClickListener(IntPreferenceClickListener(this, preference, pref, preferenceValue))

    val values = preference.resolveValues(pref)
    val activity = context.toBaseActivity()

    compositeDisposable += textView.onClick()
      .mapObservable(IntOptionsDialog(pref, this, preferenceValue, values, activity))

    showValue(values, pref, values.current)
  }

  internal class ActionHandler(
    private val intPreference: IntPreference,
    private val view: RssReaderPreferenceIntView,
    private val value: PreferenceValue?,
    private val state: PreferenceState<Int, Int>,
    private val activity: BaseActivity,
  ) : ActionListener {
    override fun onActionSelected(action: Action) {
      // Only ActionInt items are offered here; any other action type fails fast with
      // IllegalStateException.
      check(action is ActionInt) { "Should never happen." }

      val intSelectAction = IntSelectAction(action, view, state, intPreference)

      // With a preference value, DESCRIPTION_MAX_LINES is gated: the selection runs directly if
      // premium allows it, otherwise the premium screen is shown with the selection as its
      // follow-up. A null value applies the selection at once.
      if (value != null) {
        when (intPreference) {
          IntPreference.DESCRIPTION_MAX_LINES -> view.compositeDisposable += requirePremium(
            activity,
            false,
            premiumFeature,
            value.source,
            { intSelectAction() },
            { activity.showPremium(value, intSelectAction) },
          )
        }
      } else {
        intSelectAction()
      }
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0

    private fun RssReaderPreferenceIntView.showValue(
      values: PreferenceState<Int, Int>,
      intPreference: IntPreference,
      value: Int,
    ) {
      // The tag holds the value only when the state accepts it as valid, otherwise null.
      textView.tag = value.takeIf { values.isValid(it) }

      val formatter = context.textFormatter()
      val components = formatter.joinWithParentheses(
        intPreference.prettyTitle(context),
        values.format(value),
      )

      // Two lines: "title (formatted value)" and below it the preference's description for that
      // value.
      textView.text = formatter.join(Separator.NEW_LINE, listOf(components, intPreference.description(value, context.toDatabase())))
    }
  }
}
