/*
 * Hides the consent backend behind two calls: loading the consent form with success and failure
 * listeners, and reading consent information for a context.
 */
package ads.mediation

import android.app.Activity
import android.content.Context
import app.dispatch3.ConsentFormLoader
import app.media.support.ConsentFormFailureListener
import com.google.android.ump.ConsentInformation

interface ConsentProvider {
    fun loadConsentForm(
        activity: Activity,
        loader: ConsentFormLoader,
        onFailure: ConsentFormFailureListener
    )

    fun getConsentInformation2(context: Context): ConsentInformation
}
