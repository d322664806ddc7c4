@file:JvmName("AdsKt")

package app.actions

import android.annotation.SuppressLint
import android.content.Context
import app.callbacks2.Premium
import com.vanniktech.rssreader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.showAlertDialog

/**
 * Extension function to get [AdsDelegateFactory].
 * @return [AdsDelegateFactory] instance.
 */
@get:SuppressLint("WrongConstant")
val Context.adsDelegateFactory
    get() = applicationContext.getSystemService("system-service-ad-delegate-factory") as AdsDelegateFactory

/**
 * Asks the user to watch an ad.
 * @receiver the [AdsDelegate] instance.
 * @param activity the [BaseActivity] instance.
 * @param adKey the ad key.
 * @param premium the [Premium] instance.
 * @param onRewarded the callback to invoke when the user has watched the ad.
 * @return the [CompositeDisposable] instance.
 */
fun AdsDelegate.askToWatchAd(
    activity: BaseActivity,
    adKey: String,
    premium: Premium?,
    onRewarded: () -> Unit,
): CompositeDisposable {
    // Create a local variable to store the AdUnit
    val adUnit = SingleAdUnit(0)
    // Create a composite disposable to manage the ad loading process
    val compositeDisposable = CompositeDisposable()

    // Get the title for the dialog
    val title = activity.getString(R.string.unlock_feature_via_ad_title)
    // Get the message for the dialog
    val message = activity.getString(R.string.unlock_feature_via_ad_message)
    // Get the "Yes" button text
    val yesButton = activity.getString(R.string.yes)
    // Get the "Cancel" button text
    val cancelButton = activity.getString(R.string.cancel)
    val getPremiumButton = activity.getString(R.string.get_premium)
    // The Get Premium button only appears when premium is non-null; a null label means no neutral
    // button.
    val neutralButton = if (premium != null) getPremiumButton else null

    // The dialog is not cancelable, so one of the buttons must close it. The three actions share
    // adUnit. The returned CompositeDisposable is handed to the Yes and Get Premium actions, and
    // the caller owns disposing it.
    // The activity to show the dialog
    activity.showAlertDialog(
        // Dialog title
        title,
        // Dialog message
        message,
        // "Yes" button text
        yesButton,
        // "Cancel" button text
        cancelButton,
        // "Get Premium" button text, or null without premium
        neutralButton,
        // Action for the "Yes" button
        { ShowAdRewardingAction(activity, compositeDisposable, this, adKey, onRewarded, adUnit).invoke() },
        // Action for the "Cancel" button
        { FactoryAction(adUnit, 0).invoke() },
        // Action for the "Get Premium" button
        { RunnableAction(compositeDisposable, activity, onRewarded, adUnit, 0).invoke() },
        // Whether the dialog is cancelable
        false,
    )
    // Return the composite disposable to manage the ad loading process
    return compositeDisposable
}
