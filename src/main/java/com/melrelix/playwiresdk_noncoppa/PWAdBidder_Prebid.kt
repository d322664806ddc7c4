/*
 * Sets up the Prebid Mobile SDK's process-wide static settings from the bidder's config and the
 * global AdsManager config. It then posts a MultiTaskRunnable to the main thread. Every assignment
 * is static, so each load overwrites values left by earlier loads. register should run first,
 * because it starts SdkInitializer with the application context.
 */
package com.melrelix.playwiresdk_noncoppa

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.tasks.MultiTaskRunnable
import ads.bidding.Bidder
import ads.mediation.AdsManager
import ads.mediation.BidderNetwork
import org.prebid.mobile.Host
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.rendering.sdk.SdkInitializer
import org.prebid.mobile.rendering.sdk.UserConsentUtils

/**
 * Prebid Server.
 */
class PWAdBidder_Prebid: Bidder() {

    override fun load() {

        // If the host or the account is missing, load returns before any static setting changes.
        val host = config.adServer.host ?: return
        val accountId = config.adServer.account ?: return

        Host.CUSTOM.apply {
            if (Host.CUSTOM.equals(this)) {
                // custom host URL
                this.a = host
            }
            // server host
            PrebidMobile.d = this
        }
        // account id
        PrebidMobile.c = accountId
        // sandbox flag
        PrebidMobile.a = config.adServer.sandbox ?: false
        // A null timeout leaves the value from an earlier load in place.
        config.adServer.timeout?.let {
            // timeout
            PrebidMobile.b = it
        }

        AdsManager.config?.app?.storeUrl?.let { url ->
            // store URL
            synchronized(TargetingParams::class.java) {
                TargetingParams.a = url
            }
        }
        // Only true calls UserConsentUtils.a. False or null makes no call, so a value set by an
        // earlier load is not reset.
        AdsManager.config?.app?.childProtection?.let { isChild ->
            if (isChild) {
                // subject to COPPA
                UserConsentUtils.a(true)
            }
        }
        AdsManager.config?.omConfig?.let { om ->
            // OM partner name and version
            TargetingParams.b = om.partnerName
            TargetingParams.c = om.partnerVersion
        }
        // The runnable runs on the main thread after load returns, so the settings above are
        // already in place when it starts.
        Handler(Looper.getMainLooper()).post(MultiTaskRunnable(this, 7))
    }

    companion object {
        const val ZERO = 0

        fun register(context: Context) {
            AdsManager.adapterClasses[BidderNetwork.Prebid] = PWAdBidder_Prebid::class
            SdkInitializer.b(context.applicationContext)
        }
    }
}
