package app.rssreader.ui

import android.content.Context
import com.vanniktech.ui.Action
import com.vanniktech.ui.getActivity
import com.vanniktech.ui.showActionSheet

/**
 * Offers [actions] to pick from in an untitled action sheet of the context's screen; the pick goes
 * to [listener].
 */
fun Context.showActionDropDown(actions: List<Action>, orientation: Orientation, listener: ActionListener) {
  getActivity().showActionSheet("", actions, listener, orientation)
}
