/*
 * Registers an AppLovin mediation adapter and keeps the application context. When consent is
 * applied, it passes false to AppLovinPrivacySettings.setHasUserConsent along with that context.
 */
package com.melrelix.playwiresdk_noncoppa

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import ads.mediation.AdsManager
import ads.mediation.MediatorNetwork
import mediator.AdMediator

/**
 * AppLovin
 */
class PWAdMediator_AppLovin: AdMediator() {

    override fun setConsent() {
        // Before register runs, context is still null and is passed as null.
        AppLovinPrivacySettings.setHasUserConsent(false, context)
    }

    companion object {

        internal var context: Context? = null

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            // Only the application context is stored, so this static field never holds an
            // Activity.
            this.context = context.applicationContext
            AdsManager.addAdapter(PWAdMediator_AppLovin::class, MediatorNetwork.AppLovin)
        }
    }
}
