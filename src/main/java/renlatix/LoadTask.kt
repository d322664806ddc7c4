/*
 * Runs one ad load for a banner with a prepared unit and request, and does nothing when the banner
 * is null.
 */
package renlatix

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import ads.mediation.AdUnit

class LoadTask internal constructor(
    private val ad: AdManagerBanner?, private val adResponse: AdUnit, private val request: AdManagerAdRequest
) : () -> Unit {

    @Override
    override fun invoke() {
        ad?.loadAd(adResponse, request)
    }

}
