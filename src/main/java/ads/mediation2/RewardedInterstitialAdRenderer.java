/*
 * Passes the rewarded ad configuration and load callback straight to MediationAdRenderer and
 * overrides only the ad experience type, which it always reports as the rewarded-interstitial
 * value.
 */
package ads.mediation2;

import com.facebook.ads.AdExperienceType;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class RewardedInterstitialAdRenderer extends MediationAdRenderer {

    public RewardedInterstitialAdRenderer(
            MediationRewardedAdConfiguration adConfiguration,
            MediationAdLoadCallback loadCallback) {
        super(adConfiguration, loadCallback);
    }

    @Override
    public final AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
    }
}
