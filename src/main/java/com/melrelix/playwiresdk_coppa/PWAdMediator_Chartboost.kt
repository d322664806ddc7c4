/*
 * Registers a Chartboost mediation adapter and keeps the caller's Context in a static field.
 * setConsent uses that context to register a GdprConsent(1) privacy standard through
 * AnalyticsUtils.
 */
package com.melrelix.playwiresdk_coppa

import android.content.Context
import ads.mediation.AdsManager
import ads.mediation.MediatorNetwork
import app.model.GdprConsent
import app.util2.AnalyticsUtils
import mediator.AdMediator

/**
 * Chartboost
 */
class PWAdMediator_Chartboost: AdMediator() {

    override fun setConsent() {
        // If register has not run yet, context is null and no privacy standard is registered.
        context?.let {
            AnalyticsUtils.registerPrivacyStandard(it, GdprConsent(1))
        }
    }

    companion object {
        internal var context: Context? = null

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            // The Context passed in is stored as given, so it is kept for as long as this static
            // field holds it.
            this.context = context
            AdsManager.addAdapter(PWAdMediator_Chartboost::class, MediatorNetwork.Chartboost)
        }
    }
}
