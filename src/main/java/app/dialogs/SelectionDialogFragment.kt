package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.theming.themeManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.databinding.DialogSelectionBinding
import com.vanniktech.ui.ContextUtils
import com.vanniktech.ui.dialog.SelectionDialog
import com.vanniktech.ui.dialog.SelectionItem
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SelectionDialogFragment : DialogFragment() {

    var listener: DismissListener? = null
    private val disposables = CompositeDisposable()
    /**
     * Lazy because itemAdapter is initialised after this property; the adapter is built on first
     * use in onCreateDialog.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        ListDelegationAdapter(itemAdapter)
    }
    private var onClicked: MutableMap<String, Boolean> = LinkedHashMap()

    private val itemAdapter = adapterDelegate<SelectionItem, SelectionItem>(R.layout.adapter_item_selection_item) {
        itemView.setOnClickListener {
            // An id missing from the map counts as unselected.
            val selected = !(onClicked[item.id] ?: false)
            onClicked[item.id] = selected
            itemView.isSelected = selected
        }

        bind {
            // Rows are recycled, so selection is restored from the map on every bind.
            itemView.isSelected = onClicked[item.id] == true
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = ContextUtils.getActivity(requireActivity())
        val binding = DialogSelectionBinding.inflate(layoutInflater)
        val dialogTheme = activity.themeManager().load(activity)
        binding.root.setBackgroundColor(dialogTheme.windowBackground())

        val dialog = (requireArguments().getParcelable<Parcelable>("arg-selection-dialog") as? SelectionDialog)!!
        binding.title.text = dialog.title

        val options = dialog.options
        // Rebuilt from the options on each dialog creation, so toggles are lost on recreation;
        // duplicate ids share one entry.
        onClicked = options.associate { it.id to it.isSelected }.toMutableMap()

        adapterLazy.value.items = options
        binding.recyclerView.adapter = adapterLazy.value

        binding.positiveButton.text = dialog.positiveText
        binding.negativeButton.text = dialog.negativeText
        binding.negativeButton.setOnClickListener { dismiss() }
        binding.positiveButton.setOnClickListener {
            // Only the positive button notifies; the negative button and other dismissals do not.
            listener?.onDismissed()
            dismiss()
        }

        return AlertDialog.Builder(activity, theme)
                .setView(binding.root)
                .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        disposables.clear()
    }
}
