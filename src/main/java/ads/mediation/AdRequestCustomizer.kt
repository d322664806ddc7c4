/*
 * Contract for adding extra settings to an Ad Manager request builder before the request is built.
 */
package ads.mediation

import com.google.android.gms.ads.admanager.AdManagerAdRequest

interface AdRequestCustomizer {

    fun customize(builder: AdManagerAdRequest.Builder)
}
