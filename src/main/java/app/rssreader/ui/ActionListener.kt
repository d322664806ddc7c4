/*
 * Declares one callback, onActionSelected, that hands a selected Action to its implementer.
 */
package app.rssreader.ui

import com.vanniktech.ui.Action

interface ActionListener {
  fun onActionSelected(action: Action)
}
