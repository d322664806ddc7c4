/*
 * Registers an IronSource mediation adapter with AdsManager; when consent is applied, it passes
 * false to IronSource.setConsent.
 */
package com.melrelix.playwiresdk_coppa

import android.content.Context
import com.ironsource.mediationsdk.IronSource
import ads.mediation.AdsManager
import ads.mediation.MediatorNetwork
import mediator.AdMediator

/**
 * IronSource
 */
class PWAdMediator_IronSource: AdMediator() {

    override fun setConsent() {
        IronSource.setConsent(false)
    }

    companion object {

        /**
         * register declares IllegalAccessException and InstantiationException, the exceptions of
         * creating a class reflectively, and only passes the class and network to AdsManager.
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun register(context: Context) {
            AdsManager.addAdapter(PWAdMediator_IronSource::class, MediatorNetwork.IronSource)
        }
    }
}
