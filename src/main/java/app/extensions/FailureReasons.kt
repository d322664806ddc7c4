package app.extensions

import app.rssreader.DisplayReason
import app.rssreader.FetchFailureReason
import app.rssreader.ReportErrorAction
import app.rssreader.UiActionSupplier
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.showAlertDialog
import app.util.getFeedErrorString
import com.vanniktech.rssreader.R

/**
 * Shows why fetching or downloading failed, one line per reason. "Report" offers to mail the
 * reasons (ReportErrorAction), "Copy" copies the message to the clipboard.
 */
fun BaseActivity.showFailureReasons(reasons: List<FetchFailureReason>) {
  val rssReader = getDatabase(this)
  val displayReason = DisplayReason(
    reasons.joinToString(separator = "\n\n") { getFeedErrorString(it) },
    reasons.mapNotNull { it.throwable },
  )

  showAlertDialog(
    title = getString(R.string.error_failure),
    message = displayReason.message,
    positiveLabel = getString(R.string.okay),
    negativeLabel = getString(R.string.report),
    neutralLabel = getString(R.string.copy),
    onNegative = { ReportErrorAction(this, this, rssReader, displayReason).invoke() },
    onNeutral = { UiActionSupplier(0, this, displayReason).invoke() },
  )
}
