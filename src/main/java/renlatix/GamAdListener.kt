/*
 * Receives ad lifecycle callbacks for a banner, passes each one to the banner's listener and
 * updates the banner's load status. When a load fails, it schedules a refresh after 30 seconds and
 * reports a gamRequestFail event with timing. On an impression, it reports gamImpression and, if
 * the current unit has a refresh time, schedules the next refresh. Every callback does nothing
 * once the weakly held banner has been collected.
 */
package renlatix

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.mediation.ChannelRegistry
import renlatix.AdManagerBanner.LoadStatus
import java.lang.ref.WeakReference
import java.util.HashMap

 class GamAdListener(
    private val adRef: WeakReference<AdManagerBanner?>, private val ad: AdManagerBanner
) : AdListener() {

    override fun onAdClicked() {
        val adBanner = adRef.get()
        if(adBanner != null) {
            adBanner.listener?.onAdClicked(ad)
        }
    }

    override fun onAdClosed() {
        val adBanner = adRef.get()
        if(adBanner != null) {
            adBanner.listener?.onAdClosed(ad)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val adBanner = adRef.get()

        if(adBanner != null) {
            // Only a Loading status becomes Failed, so a Destroyed or other status set in the
            // meantime is kept.
            if(adBanner.loadStatus === AdManagerBanner.LoadStatus.Loading) {
                adBanner.loadStatus = AdManagerBanner.LoadStatus.Failed
            }

            adBanner.listener?.onAdFailedToLoad(ad)

            // A destroyed banner gets no retry, while any other status, including Failed,
            // schedules a refresh after 30 000 ms.
            if(adBanner.loadStatus != AdManagerBanner.LoadStatus.Destroyed) {
                val ref: WeakReference<AdManagerBanner?> = java.lang.ref.WeakReference<AdManagerBanner?>(adBanner)
                adBanner.scheduler.schedule(((30 * 1000).toLong()), RefreshTask(adRef = ref))
            }

            val params1 = HashMap<String?, Any?>(ad.params)
            // The copy leaves ad.params unchanged while adding the request time. Duration is the
            // current time minus that request time: a request at 10 000 reported at 11 500 gives 1
            // 500 ms.
            params1["requestTimestamp"] = ad.requestTime

            val currentTimeMillis = System.currentTimeMillis()
            ChannelRegistry.dispatch(
                "gamRequestFail",
                true,
                params1,
                mapOf(
                    Pair<String, Any?>("error", adError),
                    Pair<String, Any?>("timestamp", currentTimeMillis),
                    Pair<String, Any?>("duration", currentTimeMillis - ad.requestTime)
                )
            )

        }
    }

    override fun onAdImpression() {
        val adBanner = adRef.get()

        if(adBanner != null) {
            adBanner.listener?.onAdImpression(ad)

            val params1 = HashMap<String?, Any?>(ad.params)
            params1["requestTimestamp"] = 0L

            ChannelRegistry.dispatch(
                "gamImpression",
                false,
                params1,
                mapOf(Pair<String, Any?>("timestamp", System.currentTimeMillis()))
                )

            val adUnit = adBanner.currentAdUnit()

            if(adUnit != null) {
                // Refresh setting first, then the unit's auto-refresh time; no refresh if neither is set
                val sec = adUnit.refresh?.autoTime ?: adUnit.autorefreshTime?.toInt() ?: return

                // Refresh is never sooner than 30 seconds: a setting of 10 gives 30, and 45 stays
                // 45. The delay is then converted to milliseconds.
                val delay = Math.max(sec, 30)

                if (adBanner.loadStatus !== LoadStatus.Destroyed) {
                    val ref: WeakReference<AdManagerBanner?> = java.lang.ref.WeakReference<AdManagerBanner?>(adBanner)
                    adBanner.scheduler.schedule(((delay * 1000).toLong()), RefreshTask(adRef = ref))
                }
            }

        }
    }

    override fun onAdLoaded() {
        val adBanner = adRef.get()
        if(adBanner != null) {
            // Loaded is set before the listener runs, so the listener already sees the new status.
            adBanner.loadStatus = LoadStatus.Loaded
            adBanner.listener?.onAdLoaded(ad)
        }
    }

    override fun onAdOpened() {
        val adBanner = adRef.get()
        if(adBanner != null) {
            adBanner.listener?.onAdOpened(ad)
        }
    }
}
