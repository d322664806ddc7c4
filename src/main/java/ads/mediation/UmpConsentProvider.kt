/*
 * Consent provider that hands each call straight to the static UserMessagingPlatform methods and
 * keeps no state of its own.
 */
package ads.mediation

import android.app.Activity
import android.content.Context
import app.dispatch3.ConsentFormLoader
import app.media.support.ConsentFormFailureListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class UmpConsentProvider : ConsentProvider {
    override fun loadConsentForm(
        activity: Activity,
        loader: ConsentFormLoader,
        onFailure: ConsentFormFailureListener
    ) {
        // The loader serves as the success listener and onFailure as the failure listener of the
        // UMP form load.
        UserMessagingPlatform.loadConsentForm(activity, loader, onFailure)
    }

    override fun getConsentInformation2(context: Context): ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)
}
