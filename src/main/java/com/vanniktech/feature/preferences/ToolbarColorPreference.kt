/*
 * Lets the user pick a toolbar color from a vertical drop-down. The current color is read from the
 * application's ColorConfigItemFactory each time the summary or the list is built. Choosing an
 * item passes the color and the hosting activity to createItem, and the returned subscription goes
 * into disposables, which VanniktechPreference clears when the row is detached.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import app.rssreader.ui.Orientation
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.getActivity
import io.reactivex.rxjava3.kotlin.plusAssign
import app.packet.colorName
import app.preferences2.ColorConfigItemFactory
import app.rssreader.ui.ToolbarColor

/**
 * Drop-down of all ToolbarColor entries; the application context must implement
 * ColorConfigItemFactory, or the casts throw ClassCastException.
 */
class ToolbarColorPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VanniktechDropDownPreference(context, attrs) {
  init {
    key = "ToolbarColorPreference"
    isPersistent = false

    title = context.getString(R.string.toolbar)

    val toolbarColorDelegate = context.applicationContext as ColorConfigItemFactory

    summary = toolbarColorDelegate.colorConfig.colorName(context)
  }

  override fun getItems(): ArrayList<Action> {
    val toolbarColor = (context.applicationContext as ColorConfigItemFactory).colorConfig

    return ArrayList(ToolbarColor.entries.map {
      // The boolean flags the one entry equal to the current colorConfig.
      ActionToolbarColor(it, it == toolbarColor)
    })
  }

  override fun getOrientation() = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    // getItems builds only ActionToolbarColor items, so any other type fails with
    // IllegalStateException.
    check(action is ActionToolbarColor) { "Should never happen." }
    val toolbarColorDelegate = context.applicationContext as ColorConfigItemFactory
    // plusAssign adds the Disposable to the shared container, so the work is dropped on detach
    // instead of outliving the screen.
    disposables += toolbarColorDelegate.createItem(context.getActivity(), action.toolbarColor)
  }
}
