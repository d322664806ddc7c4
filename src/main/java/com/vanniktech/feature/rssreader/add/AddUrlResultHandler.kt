/*
 * Reports the outcome of adding a URL on the add-channels screen. The loading dialog closes in
 * both cases. On success it shows a confirmation message and starts the app-rating flow. On
 * failure it shows the error.
 */
package com.vanniktech.feature.rssreader.add

import com.vanniktech.feature.rating.appRating
import com.vanniktech.feature.rating.startNew
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.SuccessFailure
import com.vanniktech.feature.rssreader.showError
import com.vanniktech.ui.LoadingDialog
import com.vanniktech.ui.showMessage

internal class AddUrlResultHandler(private val loadingDialog: LoadingDialog, private val activity: RssReaderAddChannelsActivity) : (SuccessFailure<Boolean>) -> Unit {
    override fun invoke(it: SuccessFailure<Boolean>) {
        loadingDialog.dismiss()

        when (it) {
            is SuccessFailure.Success -> {
                activity.showMessage(R.string.rss_reader_successfully_added)
                // The rating flow is posted to the main looper one second (1_000 ms) later, so it
                // starts after the success message rather than together with it.
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ with(activity.appRating) {
                    startNew(activity)
                } }, 1_000L)
            }
            is SuccessFailure.Failure -> activity.showError(it)
        }
    }
}
