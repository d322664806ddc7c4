package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.rssreader.ui.TextCapitalization
import app.text.setTextAndSelectEnd
import app.theming.themeManager
import app.util.addDisposable
import app.util.subscribeOnNext
import app.views.setVisible
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.databinding.DialogSingleLineBinding
import com.vanniktech.ui.ContextUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

class SingleLineDialogFragment : DialogFragment() {

    val textSubject = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()

    /**
     * Plain fields read only in onCreateDialog; set them before showing, as recreation resets them
     * to these defaults.
     */
    var title: String? = null
    var message: String? = null
    var defaultText: String? = null
    var doneText: String? = null
    var hint: String? = null
    var hasTitle = false
    var maxLength = 24
    var capitalisation = TextCapitalization.TEXT_CAP_WORDS

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = ContextUtils.getActivity(requireActivity())
        val binding = DialogSingleLineBinding.inflate(layoutInflater)
        val dialogTheme = activity.themeManager().load(activity)
        binding.root.setBackgroundColor(dialogTheme.windowBackground())

        binding.title.setVisible(!title.isNullOrBlank())
        binding.title.text = title
        // Must follow setVisible above so the divider copies the title's final visibility.
        binding.divider.visibility = binding.title.visibility

        val hasMessage = !message.isNullOrBlank()
        binding.messageContainer.setVisible(hasMessage)
        binding.message.setVisible(hasMessage)
        binding.message.text = message

        addDisposable(
                disposables,
                subscribeOnNext(binding.editText.textChanges().map { it.toString() }.map { it.isNotBlank() }) { isValid ->
                    binding.done.isEnabled = isValid
                }
        )

        // Submitting works through the done button as well as the keyboard action.
        addDisposable(
                disposables,
                Observable.merge<Any>(binding.done.clicks(), binding.editText.editorActions())
                        .map { binding.editText.text.toString() }
                        .filter { it.isNotBlank() }
                        .firstOrError()
                        .subscribe({
                            // Only the first non-blank text is emitted, before dismissal; blank
                            // submissions are ignored.
                            textSubject.onNext(it)
                            dismiss()
                        }, { textSubject.onError(it) })
        )

        // Mapped by declaration order of TextCapitalization, so reordering its entries changes the
        // keyboard; an ordinal above 7 throws.
        binding.editText.inputType = when (capitalisation.ordinal) {
            0 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            1 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            2 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            3 -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            4 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            5 -> InputType.TYPE_CLASS_NUMBER
            6 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            7 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> throw NoWhenBranchMatchedException()
        }
        // Applied before the default text is set, so a longer default is cut to maxLength, 24
        // unless changed.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.editText.hint = hint

        val defaultText = defaultText
        if (defaultText != null) {
            setTextAndSelectEnd(binding.editText, defaultText)
            binding.done.text = getString(R.string.save)
        }

        // Runs after the default-text branch, so an explicit doneText overrides the save label.
        val doneText = doneText
        if (doneText != null) {
            binding.done.text = doneText
        }

        // Deferred 300 ms so the view is in the shown dialog window when focus and keyboard are
        // requested.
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
        disposables.clear()
    }
}
