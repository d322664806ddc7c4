/*
 * Registers a Fyber mediation adapter with AdsManager; when consent is applied, it passes false to
 * InneractiveAdManager.setGdprConsent.
 */
package com.melrelix.playwiresdk_noncoppa

import android.content.Context
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import ads.mediation.AdsManager
import ads.mediation.MediatorNetwork
import mediator.AdMediator

/**
 * Fyber
 */
class PWAdMediator_Fyber: AdMediator() {

    override fun setConsent() {
        // GDPR
        InneractiveAdManager.setGdprConsent(false)
    }

    companion object {

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            // The class is registered under MediatorNetwork.Fyber, and the context argument is not
            // stored anywhere.
            AdsManager.addAdapter(PWAdMediator_Fyber::class, MediatorNetwork.Fyber)
        }
    }
}
