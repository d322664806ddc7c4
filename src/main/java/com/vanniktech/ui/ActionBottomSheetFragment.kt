/*
 * Shows a list of actions in a bottom sheet dialog and reports the one the user taps.
 * onCreateDialog inflates the sheet layout, reads the ActionBottomSheet argument stored under
 * "arg-data", and fills a RecyclerView whose rows call back into this fragment. The fragment is
 * its own ActionListener: a tap dismisses the sheet and then forwards the action to the delegate
 * set by the caller. On show, the sheet is forced fully open.
 */
package com.vanniktech.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import app.settings.FeedLogger
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vanniktech.rssreader.R
import app.rssreader.ui.ActionListener
import app.rssreader.ui.ItemDiffCallback
import app.rssreader.ui.Orientation

class ActionBottomSheetFragment : BottomSheetDialogFragment(), ActionListener {
  var delegate: ActionListener? = null

  /**
   * The sheet is dismissed first; with no delegate set, a tap only closes it.
   */
  override fun onActionSelected(action: Action) {
    dismiss()
    delegate?.onActionSelected(action)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)

    // getActivity walks the Context wrappers and throws IllegalStateException unless it reaches a
    // BaseActivity.
    val activity = requireActivity().getActivity()
    val inflater = LayoutInflater.from(activity)

    // No parent is passed, so the dialog becomes the parent only once setContentView runs.
    val view = inflater.inflate(R.layout.bottom_sheet_actions, null, false)
    // Fails when the inflated layout lacks one of the required views.
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    val closeButton = ViewBindings.findChildViewById<TextIconView>(view, R.id.close) ?: missingView(R.id.close)
    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: missingView(R.id.recyclerView)
    val titleTextView = ViewBindings.findChildViewById<PrimaryTextView>(view, R.id.title) ?: missingView(R.id.title)

    // The layout root must be a LinearLayout, or this cast throws ClassCastException.
    val root = view as LinearLayout
    val backgroundColor = FeedLogger.dependencies(activity).getThemeStyle(activity).background
    root.setBackgroundColor(backgroundColor)
    dialog.setContentView(root)
    (dialog as BottomSheetDialog).window?.navigationBarColor = backgroundColor

    // A missing argument, or one that is not an ActionBottomSheet, becomes null and throws
    // NullPointerException at the double bang.
    val data = (requireArguments().getParcelable<Parcelable>("arg-data") as? ActionBottomSheet)!!

    titleTextView.text = data.title

    closeButton.setOnClickListener { dismiss() }
    // The lambda given to ItemDiffCallback maps each action to itself.
    val adapter = AsyncListDifferDelegationAdapter(
      ItemDiffCallback { action: Action -> action },
      adapterDelegate<Action, Action>(
        layout = R.layout.adapter_item_action,
        on = { item, _, _ -> item is Action },
        block = {
          itemView.setOnClickListener { onActionSelected(item) }
          // Each row shows the action's label and icon; a selected action gets a check mark at the end.
          val icon = findViewById<TextIconView>(R.id.icon)
          val name = findViewById<PrimaryTextView>(R.id.name)
          bind {
            // An iconRes of 0 leaves the icon empty.
            icon.setImageResource(item.iconRes)
            name.text = item.getLabel(context)
            // Only a SelectableAction whose isSelected is true gets the check; 0 clears the end
            // drawable, so recycled rows lose a stale check.
            val checkRes = if ((item as? SelectableAction)?.isSelected == true) R.drawable.ic_check else 0
            name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, checkRes, 0)
          }
        },
        layoutInflater = { parent, layoutRes -> LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) },
      ),
    )
    adapter.items = data.actions
    recyclerView.adapter = adapter

    recyclerView.layoutManager = when (data.layout) {
      Orientation.VERTICAL -> LinearLayoutManager(activity)
      // FLOW lays the rows out in a vertical staggered grid with 100 spans.
      Orientation.FLOW -> StaggeredGridLayoutManager(100, StaggeredGridLayoutManager.VERTICAL)
    }

    dialog
      .setOnShowListener {
        // If the sheet container is not found, the sheet keeps its default state.
        dialog
          .findViewById<FrameLayout>(com.vanniktech.rssreader.R.id.design_bottom_sheet)
          ?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
          }
      }

    return dialog
  }

  companion object {
    /** Read as a marker by the compiled lambdas of this screen; carries no value of its own. */
    const val initMarker = 0
  }
}
