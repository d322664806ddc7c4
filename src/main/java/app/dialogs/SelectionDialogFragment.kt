/*
 * Shows a titled checklist built from a SelectionDialog in the fragment arguments. The state of
 * each item is held in the public selections map. That map is seeded from the options and toggled
 * by row clicks. The positive button notifies the listener and then dismisses, while the negative
 * button only dismisses, so a caller reads selections inside onDismissed.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.settings.FeedLogger
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.databinding.DialogSelectionBinding
import com.vanniktech.ui.CheckBox
import com.vanniktech.ui.getActivity
import com.vanniktech.ui.dialog.SelectionDialog
import com.vanniktech.ui.dialog.SelectionItem
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SelectionDialogFragment : DialogFragment() {

    /**
     * Called only from the positive button; when it is null, the positive button just dismisses.
     */
    @JvmField var listener: DismissListener? = null
    private val disposables = CompositeDisposable()
    /**
     * Built lazily because itemAdapter is declared below; property initializers run in declaration
     * order, so building it eagerly would pass a null delegate.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        ListDelegationAdapter(itemAdapter)
    }
    /**
     * Keyed by item id, in option order; onCreateDialog replaces it with a fresh map.
     */
    @JvmField var selections: LinkedHashMap<String, Boolean> = LinkedHashMap()

    private val itemAdapter = adapterDelegate<SelectionItem, SelectionItem>(R.layout.adapter_item_selection_item) {
        itemView.setOnClickListener {
            // An id missing from the map counts as unselected, so the first click selects it.
            val selected = !(selections[item.id] ?: false)
            selections[item.id] = selected
            itemView.isSelected = selected
        }

        bind {
            // Rows are recycled, so title and selection are restored from the map on every bind.
            (itemView as CheckBox).text = item.title
            (itemView as CheckBox).isChecked = selections[item.id] == true
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity().getActivity()
        val binding = DialogSelectionBinding.inflate(layoutInflater)
        val dialogTheme = FeedLogger.dependencies(activity).getThemeStyle(activity)
        binding.root.setBackgroundColor(dialogTheme.background)

        val dialog = (requireArguments().getParcelable<Parcelable>("arg-selection-dialog") as? SelectionDialog)!!
        binding.title.text = dialog.title

        val options = dialog.options
        // With duplicate ids, associate keeps the last option's flag.
        selections = LinkedHashMap(options.associate { it.id to it.isSelected })

        adapterLazy.value.items = options
        binding.recyclerView.adapter = adapterLazy.value

        binding.positiveButton.text = dialog.positiveText
        binding.negativeButton.text = dialog.negativeText
        // Dismisses without notifying, though any toggles already written to selections stay in
        // the map.
        binding.negativeButton.setOnClickListener { dismiss() }
        binding.positiveButton.setOnClickListener {
            // The listener runs before dismiss(), while selections still holds the user's choices.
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
