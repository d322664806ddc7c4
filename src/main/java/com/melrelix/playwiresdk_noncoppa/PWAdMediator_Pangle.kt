/*
 * Registers a Pangle mediation adapter with AdsManager; when consent is applied, it passes 0 to
 * PAGConfig.setGDPRConsent.
 */
package com.melrelix.playwiresdk_noncoppa

import android.content.Context
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import ads.mediation.AdsManager
import ads.mediation.MediatorNetwork
import mediator.AdMediator

/**
 * Pangle
 */
class PWAdMediator_Pangle: AdMediator() {

    override fun setConsent() {
        PAGConfig.setGDPRConsent(0)
    }

    companion object {

        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            // The class is registered under MediatorNetwork.Pangle, and no context is kept.
            AdsManager.addAdapter(PWAdMediator_Pangle::class, MediatorNetwork.Pangle)
        }
    }
}
