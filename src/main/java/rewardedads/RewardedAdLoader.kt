/*
 * Starts a rewarded ad load whose outcome is reported through RewardedLoadCallback.
 */
package rewardedads

import android.app.Activity
import com.google.android.gms.ads.admanager.AdManagerAdRequest

interface RewardedAdLoader {
    fun loadAd(activity: Activity, adUnitId: String, request: AdManagerAdRequest, callback: RewardedLoadCallback)
}
