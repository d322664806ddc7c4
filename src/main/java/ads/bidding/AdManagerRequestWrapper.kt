/*
 * Holds an Ad Manager request builder that a bidder produces as its bid.
 */
package ads.bidding

import com.google.android.gms.ads.admanager.AdManagerAdRequest

class AdManagerRequestWrapper(
    val value: AdManagerAdRequest.Builder
)
