/*
 * Shows a dialog with one text field and a done button, and delivers the trimmed text once through
 * a Single. The setters store initial values in fields that onCreateDialog later applies to the
 * views; show attaches the fragment, and text() exposes the result. The done button is enabled
 * only for non-blank input unless allowEmpty is set. A click or keyboard done action emits the
 * first accepted text and dismisses the dialog, and onDismiss then clears the subscriptions.
 */
package com.vanniktech.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.vanniktech.feature.R
import com.vanniktech.rx.plusAssign
import com.vanniktech.rx.subscribeThrowing
import com.vanniktech.ui.clearAppend
import com.vanniktech.ui.doneActions
import com.vanniktech.ui.showKeyboardAndFocus
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.SingleSubject

class SingleLineDialog : DialogFragment() {
  /**
   * A SingleSubject delivers at most one value or error, so only the first submission reaches
   * subscribers.
   */
  private val subject = SingleSubject.create<String>()
  private val compositeDisposable = CompositeDisposable()
  internal var allowEmpty = false

  internal var initialText: String? = null
  internal var initialHint: String? = null
  internal var initialMaxLength = INITIAL_MAX_LENGTH
  internal var initialInputType: InputType = InputType.TEXT_CAP_WORDS
  internal var initialButtonText: String? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val activity = requireNotNull(activity)
    val dialog = AlertDialog.Builder(activity, theme)
      .setView(R.layout.dialog_single_line)
      .show()

    val editText = requireNotNull(dialog.findViewById<EditText>(R.id.dialogSingleLine))
    val doneButton = requireNotNull(dialog.findViewById<TextView>(R.id.dialogSingleLineDone))

    // Input of only spaces maps to false and disables the button unless allowEmpty is true.
    compositeDisposable += editText.textChanges()
      .map { !it.toString().isBlank() || allowEmpty }
      .subscribeThrowing { doneButton.isEnabled = it }

    editText.inputType = initialInputType.mapped()

    // Button clicks and keyboard done actions both submit; the text is trimmed first, so " a "
    // yields "a", and firstOrError completes after the first accepted value.
    compositeDisposable += doneButton
      .clicks()
      .mergeWith(editText.doneActions())
      .map { editText.text.toString().trim() }
      .filter { !it.isBlank() || allowEmpty }
      .firstOrError()
      .subscribe({
        subject.onSuccess(it)
        dismiss()
      }, {
        subject.onError(it)
        dismiss()
      })

    editText.filters = arrayOf(InputFilter.LengthFilter(initialMaxLength))
    editText.hint = initialHint
    initialText?.let {
      editText.clearAppend(it)
      // Later on, a non-null initialButtonText replaces this label.
      doneButton.text = getString(R.string.edit)
    }

    initialButtonText?.let { doneButton.text = it }

    // The keyboard and focus are requested 300 ms after the dialog is created.
    editText.postDelayed({ editText.showKeyboardAndFocus() }, 300)

    return dialog
  }

  fun setText(text: String) = apply { this.initialText = text }
  fun setHint(hint: String) = apply { this.initialHint = hint }
  fun setMaxLength(maxLength: Int) = apply { this.initialMaxLength = maxLength }
  fun setInputType(inputType: InputType) = apply { this.initialInputType = inputType }

  fun show(activity: Activity) = apply {
    show((activity as FragmentActivity).supportFragmentManager, TAG)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // clear disposes the subscriptions but leaves the container usable for later additions.
    compositeDisposable.clear()
  }

  @CheckReturnValue
  fun text(): Single<String> = subject.hide()

  companion object {
    const val INITIAL_MAX_LENGTH = 24
    const val TAG = "SingleLineEditTextDialog"
  }
}
