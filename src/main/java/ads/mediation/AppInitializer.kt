/*
 * Runs once a config has been loaded. It stores the config, checks the manifest app ID, sets
 * child-directed flags when asked, and then starts MobileAds. Only on success does onInitialized
 * reach PWRssParser, which is passed as the completion listener.
 */
package ads.mediation

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

class PWAppInitializer(manager: PWAdsManager,
                       private val metaData: Bundle,
                       private val activity: Activity,
                       private val onInitialized: () -> Unit) : (PWConfig?) -> Unit {
    override fun invoke(c: PWConfig?) {
        if (c == null) return

        // Assigned before the ID check, so the config stays stored even when initialization stops
        // on a mismatch.
        PWAdsManager.config = c

        // A missing manifest value becomes "", so a null gamAppId still counts as a mismatch (""
        // != null) and the error is dispatched.
        val metaDataId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID") ?: ""
        if (metaDataId != c.app.gamAppId) {
            ChannelRegistry.dispatch("", true, null,
                mapOf("error" to "GAM Id defined at GADApplicationIdentifier doesn't match with GAM id in your config file"))
            return
        }

        // The global request configuration is changed before initialize, so every later request
        // carries the child-directed and under-age tags.
        if (c.app.childProtection == true) {
            val requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }

        val r = PWRssParser(onInitialized)
        MobileAds.initialize(activity, r)
    }
}
