/*
 * Wraps a title, a layout choice and actions into the fragment's argument, attaches the delegate,
 * and shows the sheet.
 */
package com.vanniktech.ui

import android.os.Bundle
import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.Orientation

fun BaseActivity.showActionSheet(title: String, actions: List<Action>, delegate: ActionListener, layout: Orientation = Orientation.VERTICAL) {
  val data = ActionBottomSheet(title, layout, actions)
  ActionBottomSheetFragment().apply {
    arguments = Bundle(1).apply {
      // The key must match the one ActionBottomSheetFragment reads.
      putParcelable("arg-data", data)
    }
    this.delegate = delegate
  }.also { fragment ->
    fragment.show(supportFragmentManager, "BottomSheetActions")
  }
}
