/*
 * Derives the ad unit name reported for a loaded rewarded ad.
 */
package rewardedads

import com.google.android.gms.ads.rewarded.RewardedAd

interface RewardedAdNamer {
    fun getAdUnitName(ad: RewardedAd): String
}
