/*
 * Shows a multi-line text input dialog and delivers the trimmed entered text once through a Single
 * returned by text(). Callers set the hint and initial text with the fluent setters before show(),
 * because onCreateDialog reads them when it builds the views. onCreateDialog enables the done
 * button only for acceptable input and turns the first valid submission into the subject's single
 * result, then dismisses; onDismiss disposes every subscription made there.
 */
package com.vanniktech.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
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

class MultiLineDialog : DialogFragment() {
  private val subject = SingleSubject.create<String>()
  private val compositeDisposable = CompositeDisposable()

  /**
   * When true, blank input both enables the done button and is accepted as a result.
   */
  internal var allowEmpty = false
  internal var initialHint: String? = null
  internal var initialText: String? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val activity = requireNotNull(activity)
    // Showing the dialog here inflates its layout so the findViewById calls below can locate the
    // views.
    val dialog = AlertDialog.Builder(activity, theme)
      .setView(R.layout.dialog_multi_line)
      .show()

    val text = requireNotNull(dialog.findViewById<EditText>(R.id.dialogMultiLine))
    val doneView = requireNotNull(dialog.findViewById<TextView>(R.id.dialogMultiLineDone))

    // textChanges emits the current text on subscription, so the done button starts disabled for
    // blank input unless allowEmpty is set.
    val observable = text
        .textChanges()
        .map { it.isNotBlank() || allowEmpty }

    compositeDisposable.plusAssign(observable.subscribeThrowing { enabled ->
      doneView.isEnabled = enabled
    })

    // Done clicks and keyboard done actions share one path; firstOrError completes after the first
    // non-blank submission, and any error is forwarded to the subject before dismissing.
    compositeDisposable.plusAssign(
        doneView.clicks()
            .mergeWith(text.doneActions())
            .map { text.text.toString().trim() }
            .filter { it.isNotBlank() || allowEmpty }
            .firstOrError()
            .subscribe({
              subject.onSuccess(it)
              dismiss()
            }, {
              subject.onError(it)
              dismiss()
            }),
    )

    text.hint = initialHint
    initialText?.let {
      text.clearAppend(it)
      // A preset text turns the dialog into an edit, so the done button is relabelled accordingly.
      doneView.text = getString(R.string.edit)
    }

    // Keyboard and focus are requested after a 300 ms delay rather than immediately.
    text.postDelayed({
      text.showKeyboardAndFocus()
    }, 300)

    return dialog
  }

  fun setText(text: String): MultiLineDialog {
    initialText = text
    return this
  }

  fun setHint(hint: String): MultiLineDialog {
    initialHint = hint
    return this
  }

  fun show(activity: Activity): MultiLineDialog {
    // Throws a ClassCastException if the activity is not a FragmentActivity.
    show((activity as FragmentActivity).supportFragmentManager, TAG)
    return this
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    compositeDisposable.clear()
  }

  @CheckReturnValue
  fun text(): Single<String> = subject.hide()

  companion object {
    const val TAG = "MultiLineEditTextDialog"
  }
}
