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
import binding.ViewFinder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vanniktech.rssreader.R
import themes.fixSystemBars
import themes.themeFor
import app.rssreader.ui.ActionListener
import app.rssreader.ui.ItemDiffCallback
import uikit.SheetLayout

/**
 * Lists actions in a bottom sheet. Picking one dismisses the sheet first, then forwards the action
 * to the delegate when set.
 */
class ActionBottomSheetFragment : BottomSheetDialogFragment(), ActionListener {
  var delegate: ActionListener? = null

  override fun onActionSelected(action: Action) {
    dismiss()
    delegate?.onActionSelected(action)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)

    // Throws when the hosting context does not resolve to a BaseActivity.
    val activity = requireActivity().getActivity()
    val inflater = LayoutInflater.from(activity)

    val view = inflater.inflate(R.layout.bottom_sheet_actions, null, false)
    // Fails when the inflated layout lacks one of the required views.
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    val closeButton = ViewFinder.findChildView<TextIconView>(R.id.close, view) ?: missingView(R.id.close)
    val recyclerView = ViewFinder.findChildView<RecyclerView>(R.id.recyclerView, view) ?: missingView(R.id.recyclerView)
    val titleTextView = ViewFinder.findChildView<PrimaryTextView>(R.id.title, view) ?: missingView(R.id.title)

    // The layout root must be a LinearLayout, or this cast throws.
    val root = view as LinearLayout
    val backgroundColor = activity.themeFor().colorsFor(activity).background()
    root.setBackgroundColor(backgroundColor)
    dialog.setContentView(root)
    (dialog as BottomSheetDialog).fixSystemBars(activity, backgroundColor)

    // Throws when the arguments lack ActionBottomSheet data under the key that showActionSheet
    // writes.
    val data = (requireArguments().getParcelable<Parcelable>("arg-data") as? ActionBottomSheet)!!

    titleTextView.text = data.title

    closeButton.setOnClickListener { dismiss() }
    val adapter = zd.d_2(
      ItemDiffCallback { action: Action -> action },
      ae.b_2<Action, Action>(
        R.layout.adapter_item_action,
        { item, _, _ -> item is Action },
        { itemView.setOnClickListener { onActionSelected(item) } },
        { parent, layoutRes -> LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) },
      ),
    )
    adapter.a(data.actions)
    recyclerView.adapter = adapter

    recyclerView.layoutManager = when (data.layout) {
      SheetLayout.VERTICAL -> LinearLayoutManager(activity)
      // FLOW uses a vertical staggered grid with 100 spans.
      SheetLayout.FLOW -> StaggeredGridLayoutManager(100, StaggeredGridLayoutManager.VERTICAL)
    }

    dialog
      .setOnShowListener {
        dialog
          .findViewById<FrameLayout>(com.vanniktech.rssreader.R.id.design_bottom_sheet)
          ?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
          }
      }

    return dialog
  }

}
