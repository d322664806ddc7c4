/*
 * Extension helpers for BaseActivity that read how a screen was launched and that start outside
 * activities and dialogs. animationType decodes an int extra from the launching intent, and
 * closeLabelRes, closeIcon and overrideTransition build on that value. openUrl, sendEmail,
 * openContentPicker and shareTextAndFile hand intents to other apps. openUrl and sendEmail turn
 * some launch failures into an error toast instead of throwing. showAlertDialog builds the dialog,
 * and the two confirm helpers only fix some of its arguments.
 */
package app.rssreader.ui

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.settings.FeedLogger
import app.util.styleButton
import app.util.toFileList
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Color
import com.vanniktech.ui.MimeType
import com.vanniktech.ui.getFileUri
import com.vanniktech.ui.requireDrawable
import com.vanniktech.ui.showToast
import java.io.File

val BaseActivity.animationType: AnimationType
  get() {
    // Yields null when there is no intent, when the extra is absent, or when it holds -1, so the
    // -1 default of getIntExtra never reaches the lookup below.
    val animationType =
      intent
          .takeIf { it?.hasExtra("arg-ui-animation-type") == true }
          ?.getIntExtra("arg-ui-animation-type", -1)
          ?.takeIf { it != -1 }
    // Picks the entry whose id equals the stored int; a null or an id that no entry has gives
    // UNDEFINED, as a missing extra does.
    return AnimationType.values().find { animationType?.equals(it.id) == true } ?: AnimationType.UNDEFINED
  }

/**
 * NORMALLY shows back, while UNDEFINED and MODALLY both show close.
 */
val BaseActivity.closeLabelRes: Int
  get() =
    when (animationType) {
      AnimationType.UNDEFINED -> R.string.close
      AnimationType.NORMALLY -> R.string.back
      AnimationType.MODALLY -> R.string.close
    }

/**
 * Same mapping as closeLabelRes: the back arrow for NORMALLY and the close cross for the others,
 * each tinted white.
 */
val BaseActivity.closeIcon: Drawable
  get() =
    when (animationType) {
      AnimationType.UNDEFINED -> requireDrawable(R.drawable.ic_close).tinted(Color.WHITE)
      AnimationType.NORMALLY -> requireDrawable(R.drawable.ic_arrow_back).tinted(Color.WHITE)
      AnimationType.MODALLY -> requireDrawable(R.drawable.ic_close).tinted(Color.WHITE)
    }

fun BaseActivity.openContentPicker(
  requestCode: Int,
  mimeType: MimeType,
  chooserTitle: String?
) {
  // Asks for a single item of the given MIME type; the result comes back through onActivityResult
  // under requestCode.
  val intent = Intent(Intent.ACTION_GET_CONTENT)
      .setType(mimeType.type)
      .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
  // A null title launches the intent directly, without a chooser.
  val chooserIntent = if (chooserTitle != null) Intent.createChooser(intent, chooserTitle) else intent
  startActivityForResult(chooserIntent, requestCode, null)
}

fun BaseActivity.openUrl(url: String) {
  // NO_HISTORY keeps the opened activity out of the history stack once the user leaves it.
  val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
      .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
  // Tries a direct launch first and retries once through a chooser on ActivityNotFoundException or
  // SecurityException. Any other failure, or a failing retry, is logged with the url and ends in
  // an error toast, so no exception reaches the caller.
  try {
    startActivity(intent)
  } catch (ignored: ActivityNotFoundException) {
    try {
      startActivity(Intent.createChooser(intent, getString(R.string.bottom_sheet_choose)))
    } catch (e: Throwable) {
      FeedLogger.logger(this).log("Activity", "Can't open url via chooser activity not found exception externally: " + url, e)
      showToast(R.string.error_failure)
    }
  } catch (ignored: SecurityException) {
    try {
      startActivity(Intent.createChooser(intent, getString(R.string.bottom_sheet_choose)))
    } catch (e: Throwable) {
      FeedLogger.logger(this).log("Activity", "Can't open url via chooser security exception externally: " + url, e)
      showToast(R.string.error_failure)
    }
  } catch (e: Throwable) {
    FeedLogger.logger(this).log("Activity", "Can't open url externally: " + url, e)
    showToast(R.string.error_failure)
  }
}

fun BaseActivity.sendEmail(
  subject: String?,
  text: String?,
  attachments: List<Uri>
) {
  try {
    val chooserTitle = getString(R.string.bottom_sheet_choose)
    if (attachments.isEmpty()) {
      // Without attachments a mailto URI carries the subject and body, each encoded, with null
      // turned into an empty string; for example, the subject "Hi there" becomes
      // subject=Hi%20there.
      val uri =
        Uri.parse(
          "mailto:${Uri.encode("feedback@mail.example")}" +
            "?subject=${Uri.encode(subject ?: "")}" +
            "&body=${Uri.encode(text ?: "")}"
        )
      startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, uri), chooserTitle))
    } else {
      // With attachments, a message/rfc822 share adds each Uri as a stream, which the mailto form
      // above cannot carry.
      ShareCompat.IntentBuilder(this)
          .apply {
            setType("message/rfc822")
            addAttachments(attachments)
            setSubject(subject)
            setEmailTo(arrayOf("feedback@mail.example"))
            setText(text)
            setChooserTitle(chooserTitle)
          }
          .startChooser()
    }
  } catch (e: ActivityNotFoundException) {
    // Only a missing handler is caught here, and it shows the 404 error string; other exceptions
    // reach the caller.
    showToast(R.string.error_http_status_code_404)
  }
}


/**
 * Adds the URIs as streams in list order; an empty list adds nothing.
 */
fun ShareCompat.IntentBuilder.addAttachments(logFileUris: List<Uri>) {
  logFileUris.forEach {
    addStream(it)
  }
}

fun BaseActivity.overrideTransition(animationType: AnimationType) {
  // From API 34 on this does nothing; BaseActivity.finish applies the matching finish animations
  // under the same check.
  if (Build.VERSION.SDK_INT < 34) {
    overridePendingTransition(animationType.startEnterAnimation, animationType.startExitAnimation)
  }
}

fun BaseActivity.shareTextAndFile(
  text: String? = null,
  file: File? = null,
  title: String? = null
) {
  ShareCompat.IntentBuilder(this)
      .apply {
        setText(text)
        // Each file that toFileList returns is turned into a Uri through getFileUri before it is
        // attached.
        addAttachments(file.toFileList().map { this@shareTextAndFile.getFileUri(it) })
        // The type comes from the file extension and falls back to TXT whenever ofFileEnding
        // returns null.
        setType(MimeType.ofFileEnding(file?.extension)?.type ?: MimeType.TXT.type)
        setChooserTitle(title)
      }
      .startChooser()
}

/**
 * Shows the dialog. Title and message are tinted with the theme color. Each button dismisses the
 * dialog before running its callback.
 */
fun BaseActivity.showAlertDialog(
  title: String?,
  message: String,
  positiveLabel: String? = getString(R.string.okay),
  negativeLabel: String? = null,
  neutralLabel: String? = null,
  onPositive: () -> Unit = {},
  onNegative: () -> Unit = {},
  onNeutral: () -> Unit = {},
  cancelable: Boolean = true
): AlertDialog {
  // The theme is looked up on every call, so each dialog takes the colors in effect when it is
  // shown.
  val theme = FeedLogger.dependencies(this).getThemeStyle(this)

  val color = theme.onSurface
  // A null label leaves its button hidden, so with the defaults only the positive okay button
  // appears.
  return MaterialAlertDialogBuilder(this)
      .setTitle(coloredSpannable(color, title))
      .setMessage(coloredSpannable(color, message))
      .setCancelable(cancelable)
      .setPositiveButton(positiveLabel) { dialog, _ ->
        dialog.dismiss()
        onPositive()
      }
      .setNegativeButton(negativeLabel) { dialog, _ ->
        dialog.dismiss()
        onNegative()
      }
      .setNeutralButton(neutralLabel, object : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
          dialog.dismiss()
          onNeutral()
        }
      })
      .setBackground(ColorDrawable(theme.background))
      .show()
      .apply {
        // The buttons exist only after show(), so styling runs afterwards. -1, -3 and -2 are the
        // positive, neutral and negative button ids, and each gets theme.primary and then
        // onSurfaceVariant.
        val primaryColor = theme.onSurfaceVariant
        val secondaryColor = theme.primary
        getButton(-1)?.styleButton(secondaryColor, primaryColor)
        getButton(-3)?.styleButton(secondaryColor, primaryColor)
        getButton(-2)?.styleButton(secondaryColor, primaryColor)
      }
}

fun BaseActivity.showConfirmDialog(
  title: String,
  message: String,
  positiveLabel: String?,
  negativeLabel: String?,
  onPositive: () -> Unit,
  onNegative: () -> Unit
): AlertDialog {
  // The dialog is cancelable and has no neutral button; it is returned so that callers can dismiss
  // it.
  return showAlertDialog(
    title = title,
    message = message,
    positiveLabel = positiveLabel,
    negativeLabel = negativeLabel,
    onPositive = onPositive,
    onNegative = onNegative,
    cancelable = true
  )
}

fun BaseActivity.showConfirmDialogNoCancel(
  title: String,
  message: String,
  positiveLabel: String?,
  negativeLabel: String?,
  onConfirmedListener: () -> Unit
) {
  // The negative button only dismisses. Cancelable stays true through showConfirmDialog, and the
  // dialog is not returned.
  showConfirmDialog(title, message, positiveLabel, negativeLabel, onConfirmedListener, {})
}

val BaseActivity.screenWidth: Int
  get() {
    // From API 30 the width is the window bounds minus the left and right system-bar insets, which
    // count even when the bars are hidden; for example, 1080 with a right inset of 126 gives 954.
    // Older versions report the display width in pixels.
    if (Build.VERSION.SDK_INT > 29) {
      val windowMetrics = windowManager.currentWindowMetrics
      val insets = windowMetrics
          .windowInsets
          .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
      return windowMetrics.bounds.width() - insets.left - insets.right
    } else {
      val displayMetrics = DisplayMetrics()
      @Suppress("DEPRECATION")
      windowManager.defaultDisplay.getMetrics(displayMetrics)
      return displayMetrics.widthPixels
    }
  }

/** [text] in [color]; null stays null. */
fun coloredSpannable(color: Int, text: CharSequence?): CharSequence? = text?.let {
  // The span runs from 0 to length, covering the whole text; with EXCLUSIVE_EXCLUSIVE, text
  // inserted later at either end stays uncolored.
  SpannableString(it).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** A copy of the drawable tinted with [color]. */
fun Drawable.tinted(color: Color): Drawable = DrawableCompat.wrap(mutate()).also { DrawableCompat.setTint(it, color.argb) }
