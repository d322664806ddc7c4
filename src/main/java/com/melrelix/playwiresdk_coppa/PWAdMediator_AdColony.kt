/*
 * Registers an AdColony mediation adapter with AdsManager and keeps the Application it is given in
 * a static field. When consent is applied, it changes the AdColony app options: the GDPR privacy
 * flag is set to false and a consent string of "0" is written under a derived key. Call register
 * before anything reads application.
 */
package com.melrelix.playwiresdk_coppa

import android.app.Application
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import ads.mediation.AdsManager
import ads.mediation.MediatorNetwork
import java.util.Locale
import mediator.AdMediator
import adcolony.JsonUtils

/**
 * AdColony
 */
class PWAdMediator_AdColony: AdMediator() {

    override fun decorateRequest(builder: AdManagerAdRequest.Builder) { // no-op
    }

    override fun onInit() {}

    override fun setConsent() {
        val options = AdColonyMediationAdapter.getAppOptions()
        options.setPrivacyRequired("GDPR", false)
        val key = "GDPR".lowercase(Locale.ENGLISH) + "_consent_string"
        JsonUtils.putString(options.settings, key, "0")
    }

    companion object {
        /**
         * Stays null until register runs, and is overwritten by each later call.
         */
        var application: Application? = null

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(application: Application) {
            this.application = application
            AdsManager.addAdapter(PWAdMediator_AdColony::class, MediatorNetwork.AdColony)
        }
    }
}
