/*
 * Shows a single-line text input dialog configured through public properties that must be set
 * before it is shown, because onCreateDialog reads them once. The done button or the keyboard
 * action submits the text. The first valid submission is emitted on textSubject and the dialog is
 * dismissed. Blank text counts as valid only when allowEmpty is set. The validation and the submit
 * filter use the same rule. inputType picks the Android keyboard flags by the enum's ordinal.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.core.view.isVisible
import app.rssreader.ui.InputMode
import app.settings.FeedLogger
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.databinding.DialogSingleLineBinding
import com.vanniktech.ui.getActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

class SingleLineDialogFragment : DialogFragment() {

    /**
     * Emits at most one string per dialog; as a PublishSubject it needs a subscriber before the
     * user submits.
     */
    val textSubject = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()

    /**
     * These properties are read only in onCreateDialog, so a change made after the dialog is built
     * has no effect until it is recreated.
     */
    var title: String? = null
    var message: String? = null
    var defaultText: String? = null
    var doneText: String? = null
    var hint: String? = null
    var hasTitle = false
    /**
     * Limit in characters, applied as a length filter that also truncates pasted text.
     */
    var maxLength = 24
    var allowEmpty = false
    var inputType = InputMode.TEXT_CAP_WORDS

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity().getActivity()
        val binding = DialogSingleLineBinding.inflate(layoutInflater)
        val dialogTheme = FeedLogger.dependencies(activity).getThemeStyle(activity)
        binding.root.setBackgroundColor(dialogTheme.background)

        // A null or blank title hides both the title and the divider.
        binding.title.isVisible = !title.isNullOrBlank()
        binding.title.text = title
        // Must follow isVisible above so the divider copies the title's final visibility.
        binding.divider.visibility = binding.title.visibility

        // The container and the message share one visibility, so no empty frame remains when there
        // is no message.
        val hasMessage = !message.isNullOrBlank()
        binding.messageContainer.isVisible = hasMessage
        binding.message.isVisible = hasMessage
        binding.message.text = message

        // The enable rule must stay in step with the submit filter below; otherwise an enabled
        // button could be ignored on click.
        disposables.add(
                binding.editText.textChanges().map { it.toString() }.map { it.isNotBlank() || allowEmpty }.subscribe { isValid ->
                    binding.done.isEnabled = isValid
                }
        )

        // Submitting works through the done button as well as the keyboard action.
        disposables.add(
                Observable.merge<Any>(binding.done.clicks(), binding.editText.editorActions())
                        .map { binding.editText.text.toString() }
                        .filter { it.isNotBlank() || allowEmpty }
                        .firstOrError()
                        .subscribe({
                            // Only the first submitted text is emitted, before dismissal; blank
                            // submissions are ignored unless allowEmpty.
                            textSubject.onNext(it)
                            dismiss()
                        }, { textSubject.onError(it) })
        )

        // Mapped by declaration order of InputMode, so reordering its entries changes the
        // keyboard; an ordinal above 7 throws.
        binding.editText.inputType = when (inputType.ordinal) {
            0 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            1 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            2 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            3 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // Ordinal 4 gives a signed integer keyboard, and ordinal 6 below adds decimals to it.
            4 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            5 -> InputType.TYPE_CLASS_NUMBER
            6 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            7 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> throw NoWhenBranchMatchedException()
        }
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.editText.hint = hint

        // A local copy of the mutable property allows the smart cast to String.
        val defaultText = defaultText
        if (defaultText != null) {
            binding.editText.setText(defaultText)
            binding.editText.setSelection(binding.editText.length())
            // Prefilled text switches the label to "save"; for example, with defaultText "Home"
            // and doneText null the button reads save.
            binding.done.text = getString(R.string.save)
        }

        // Applied after the save label, so an explicit doneText always wins over it.
        val doneText = doneText
        if (doneText != null) {
            binding.done.text = doneText
        }

        // As with the other input dialogs, focus and the keyboard are requested after 300 ms.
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
        // Stops both button streams, so no emission happens after dismissal.
        disposables.clear()
    }

    companion object {
        /** Read as a marker by the compiled lambdas of this screen; carries no value of its own. */
        const val NO_ID = 0
    }
}
