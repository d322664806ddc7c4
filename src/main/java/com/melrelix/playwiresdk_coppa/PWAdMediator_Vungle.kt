/*
 * Registers a Vungle mediation adapter with AdsManager; when consent is applied, it passes false
 * and the string "1.0.0" to n1_2.setGDPRStatus.
 */
package com.melrelix.playwiresdk_coppa

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.vungle.ads.n1_2
import ads.mediation.AdsManager
import ads.mediation.MediatorNetwork
import mediator.AdMediator

/**
 * Vungle
 */
class PWAdMediator_Vungle: AdMediator() {

    /**
     * Overridden with an empty body, so the request builder leaves this adapter unchanged.
     */
    override fun decorateRequest(builder: AdManagerAdRequest.Builder) {
    }

    override fun setConsent() {
        n1_2.setGDPRStatus(false, "1.0.0")
    }

    companion object {

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            AdsManager.addAdapter(PWAdMediator_Vungle::class, MediatorNetwork.Vungle)
        }
    }
}
