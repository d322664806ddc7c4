/*
 * RssReaderPreferenceBooleanView is a horizontal row with a check box and a reset control for one
 * boolean preference. `bind` resolves the state through `RssReaderPreference.resolveValues` with
 * the key as mapper. It then wires the reset click handler, subscribes to check box changes and
 * draws the current value. The static `bindValue` redraws the row for any value: it stores the
 * value in the check box tag only when the state says it overrides the inherited one. It also sets
 * the checked state and builds the text from a key-specific string plus the state's label.
 * `tagValue` reads that tag back.
 */
package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.databinding.RssReaderViewPreferenceBooleanBinding
import com.vanniktech.ui.LinearLayout
import app.rssreader2.RssReaderClickHandler
import app.rssreader.preference.PreferenceBooleanValue
import app.rssreader.preference.PreferenceState
import app.rssreader.BoundAction
import app.util.mapObservable
import com.jakewharton.rxbinding4.widget.checkedChanges
import app.settings.FeedLogger

class RssReaderPreferenceBooleanView constructor(
  context: Context,
  attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
  /**
   * The two-argument `inflate` adds the layout's children straight into this view, with no extra
   * wrapper.
   */
  private val binding = RssReaderViewPreferenceBooleanBinding.inflate(LayoutInflater.from(context), this)

  init {
    this.orientation = HORIZONTAL
    this.gravity = Gravity.CENTER_VERTICAL
  }

  fun bind(preference: RssReaderPreference, key: PreferenceBooleanValue) {
    // The handler receives the same preference and key as the rest of this row.
    binding.reset.setOnClickListener(RssReaderClickHandler(this, preference, key, 3))

    // For booleans the current and inherited values share one type, so the state is
    // `PreferenceState<Boolean, Boolean>`.
    val state = preference.resolveValues(key)

    // Observes the checked state changes of the check box.
    compositeDisposable.add(
      binding.checkBox.checkedChanges().mapObservable { BoundAction(this, state, key, 1).invoke(it) },
    )

    // This runs after the subscription above, so setting `isChecked` here is also seen by the
    // check box listener installed there. RxBinding's `checkedChanges` also emits the current
    // state when subscribed.
    bindValue(this, state, key, state.current)
  }

  /**
   * Gives callers direct access to the check box.
   */
  val checkBox get() = binding.checkBox

  /**
   * Null when `bindValue` stored no override or the tag holds something else, because `as?` yields
   * null where a plain cast would throw.
   */
  val tagValue get() = binding.checkBox.tag as? Boolean

  companion object {
    const val DEFAULT_VALUE = 0

    /**
     * Takes `value` apart from `state` so a row can be redrawn with a new value without binding
     * its listeners again.
     */
    @JvmStatic fun bindValue(view: RssReaderPreferenceBooleanView, state: PreferenceState<Boolean, Boolean>, key: PreferenceBooleanValue, value: Boolean) {
      // The tag only carries the value when the state reports it as overridden.
      view.binding.checkBox.tag = if (state.isOverridden(value)) value else null
      view.binding.checkBox.isChecked = value

      view.binding.checkBox.text = FeedLogger.textFormatter(view.context).joinWithSpaces(
        when (key) {
          PreferenceBooleanValue.REFRESH_ON_START_UP -> view.context.getString(R.string.preference_refresh_on_start_up)
          // The read and unread filter names are joined with slashes and put into the show-button
          // template.
          PreferenceBooleanValue.SHOW_BUTTON_TOGGLE_READ -> view.context.getString(R.string.rss_reader_show_button, FeedLogger.textFormatter(view.context).joinWithSlashes(
            view.context.getString(R.string.rss_reader_filter_of_type_read),
            view.context.getString(R.string.rss_reader_filter_of_type_unread),
          ))
          PreferenceBooleanValue.SHOW_BUTTON_TOGGLE_STARRED -> view.context.getString(R.string.rss_reader_show_button, view.context.getString(R.string.rss_reader_filter_of_type_favorites))
          PreferenceBooleanValue.SHOW_BUTTON_SHARE -> view.context.getString(R.string.rss_reader_show_button, view.context.getString(R.string.share))
          PreferenceBooleanValue.ALLOW_IMAGES -> view.context.getString(R.string.rss_reader_show_images_when_available)
          PreferenceBooleanValue.PREFER_CHANNEL_IMAGE_AS_FALLBACK -> view.context.getString(R.string.rss_reader_use_channel_image_as_fallback)
          PreferenceBooleanValue.SHOW_TITLE -> view.context.getString(R.string.rss_reader_show_title_when_available)
          PreferenceBooleanValue.SHOW_CONTENT -> view.context.getString(R.string.rss_reader_show_description_when_available)
          PreferenceBooleanValue.SHOW_BUTTON_COMMENTS -> view.context.getString(R.string.rss_reader_show_comments_button_when_available)
          PreferenceBooleanValue.ALWAYS_SHOW_READER_MODE_FIRST -> view.context.getString(R.string.rss_reader_prefer_reading_mode)
          PreferenceBooleanValue.ALWAYS_USE_IN_APP_BROWSER_FIRST -> view.context.getString(R.string.rss_reader_use_in_app_browser)
          PreferenceBooleanValue.ALWAYS_MARK_ITEM_AS_READ -> view.context.getString(R.string.rss_reader_mark_item_as_read_when_opening)
          PreferenceBooleanValue.ALWAYS_MARK_ITEMS_AS_READ_WHEN_SCROLLING -> view.context.getString(R.string.rss_reader_mark_items_as_read_when_scrolling)
        },

        state.label(value),
      )
    }
  }
}
