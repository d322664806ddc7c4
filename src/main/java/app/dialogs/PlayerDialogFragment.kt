/*
 * Builds a dialog that asks for a text and a color, configured by a PlayerDialog read from the
 * fragment arguments. It reports the outcome through two public subjects. A delete click completes
 * deleteSubject. A submit by the done button or the keyboard action emits the text paired with the
 * picked color on colorSubject. Each stream acts on its first event only and then dismisses. All
 * subscriptions go into one CompositeDisposable, which is cleared on dismissal, so callers must
 * subscribe before the user acts.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.colorpicker.UiConfig
import app.rssreader.ui.AccentColor
import app.rssreader.ui.setPrimary
import app.rssreader.ui.setTextTint
import app.settings.FeedLogger
import app.util.addDisposable
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import com.vanniktech.rssreader.databinding.DialogPlayerBinding
import com.vanniktech.ui.Color
import com.vanniktech.ui.getActivity
import com.vanniktech.ui.setTextAndSelectEnd
import com.vanniktech.ui.dialog.PlayerDialog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.CompletableSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class PlayerDialogFragment : DialogFragment() {

    /**
     * Emits at most one pair of non-blank text and selected color. As a PublishSubject it drops
     * anything sent before a subscriber is attached.
     */
    val colorSubject = PublishSubject.create<Pair<String, Color>>()
    /**
     * Completes on the first delete click. A CompletableSubject keeps its terminal event, so a
     * later subscriber still receives it.
     */
    val deleteSubject = CompletableSubject.create()
    private val disposables = CompositeDisposable()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity().getActivity()
        val binding = DialogPlayerBinding.inflate(layoutInflater)
        val dialogTheme = FeedLogger.dependencies(activity).getThemeStyle(activity)
        binding.root.setBackgroundColor(dialogTheme.background)

        // The arguments must hold a PlayerDialog under "arg-data"; a missing or differently typed
        // value throws through the !!.
        val dialog = (requireArguments().getParcelable<Parcelable>("arg-data") as? PlayerDialog)!!

        binding.delete.visibility = if (dialog.isDeletable) View.VISIBLE else View.GONE
        disposables.addDisposable(
                binding.delete.clicks()
                        .firstOrError()
                        .subscribe({
                            // The signal goes out before dismiss(), whose onDismiss clears every
                            // subscription of this dialog.
                            deleteSubject.onComplete()
                            dismiss()
                        }, { deleteSubject.onError(it) })
        )

        // Submitting works through the done button as well as the keyboard action.
        disposables.addDisposable(
                Observable.merge<Any>(binding.done.clicks(), binding.editText.editorActions())
                        .map { binding.editText.text.toString() }
                        .filter { it.isNotBlank() }
                        .map { it to binding.colorPickerView.selectedColor }
                        .firstOrError()
                        .subscribe({
                            // firstOrError ends the stream after this, so a second tap cannot emit
                            // a second pair.
                            colorSubject.onNext(it)
                            dismiss()
                        }, { colorSubject.onError(it) })
        )

        binding.done.setPrimary(dialogTheme.primary)
        binding.done.setTextTint(dialogTheme.onPrimary)

        // textChanges emits the current text on subscribe, so the button starts disabled for an
        // empty field and then follows each edit.
        disposables.addDisposable(binding.editText.textChanges().subscribe { binding.done.isEnabled = it.isNotBlank() })

        // Without a stored color a random accent color is chosen, so each opening can start on a
        // different color.
        val color = dialog.color?.argb ?: AccentColor.entries.random().color
        binding.colorPickerView.init(dialogTheme, UiConfig(), color)

        binding.editText.hint = dialog.hint
        // The length filter also truncates pasted text that is longer than maxLength.
        binding.editText.filters = listOf(InputFilter.LengthFilter(dialog.maxLength)).toTypedArray()
        binding.done.text = dialog.doneText

        // Blank text counts as absent, which leaves the field empty so the hint shows.
        val text = dialog.text.ifBlank { null }
        if (text != null) {
            binding.editText.setTextAndSelectEnd(text)
        }

        // Focus and the soft keyboard are requested 300 ms later rather than at once.
        binding.editText.postDelayed({
            binding.editText.requestFocus()
            binding.editText.context.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
        }, 300L)

        return AlertDialog.Builder(activity, theme)
                .setView(binding.root)
                .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // clear() disposes the subscriptions but keeps the composite usable for a recreated
        // dialog.
        disposables.clear()
    }

    companion object {
        /** Read as a marker by the compiled lambdas of this screen; carries no value of its own. */
        const val NO_ID = 0
    }
}
