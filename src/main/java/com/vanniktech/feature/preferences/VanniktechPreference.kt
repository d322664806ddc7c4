/*
 * Base preference for the settings rows. It allows multi-line titles and applies the activity's
 * theme style on every bind. It holds a CompositeDisposable that subclasses fill and that is
 * cleared on detach. It also exposes the activity's view and snackbar helper for showing messages.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.google.android.material.snackbar.Snackbar
import app.settings.FeedLogger
import com.vanniktech.ui.getActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.packet.applyPreferenceTheme

open class VanniktechPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
  /**
   * Owned by this preference: subclasses add subscriptions here so that onDetached can drop them
   * all at once.
   */
  val disposables = CompositeDisposable()

  /** The screen's content view, the anchor for [snackbar]. */
  val view: View get() = context.getActivity().view

  fun snackbar(view: View, text: CharSequence): Snackbar = context.getActivity().snackbar(view, text)

  init {
    isSingleLineTitle = false
  }

  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)

    FeedLogger.dependencies(context).getThemeStyle(context.getActivity()).applyPreferenceTheme(holder)
    // A row that isn't selectable still passes a tap to its own listener.
    if (!isSelectable) holder.itemView.setOnClickListener { onPreferenceClickListener?.onPreferenceClick(this) }
  }

  override fun onDetached() {
    super.onDetached()
    // clear disposes the current entries but keeps the container usable, so the preference can
    // still add work if it is attached again.
    disposables.clear()
  }
}
