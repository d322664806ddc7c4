/*
 * Runs when a rewarded video completes. It tracks an impression on the player's current ad unit
 * and raises that unit's impression count, but only while the count is at most 1. If the player
 * has no ad session, it logs a debug message instead.
 */
package app.ads2;

import app.util.AppUtilsKt;
import jk.Unit;
import vk.Function0;
import wk.Lambda;

public final class RewardedVideoCompletedAction extends Lambda implements Function0 {
    public final VideoPlayer parent;

    public RewardedVideoCompletedAction(VideoPlayer videoPlayer) {
        super(0);
        this.parent = videoPlayer;
    }

    @Override
    public final Object invoke() {
        AdSession adSession = this.parent.adSession;
        Unit unit = null;
        if (adSession != null) {
            AdSessionImpl adSessionImpl = (AdSessionImpl) adSession;
            AdUnit adUnit = adSessionImpl.adUnit;
            if (adUnit != null) {
                AdUnitModel model = adUnit.model;
                // A count of 0 or 1 passes. Starting at 1, for example, one impression is tracked
                // and the count becomes 2, so later calls skip.
                if (model.config.impressionCount <= 1) {
                    adUnit.trackImpression();
                    model.config.impressionCount++;
                }
            }
            unit = Unit.INSTANCE;
        }
        // unit stays null only when there is no ad session; a session without an ad unit logs
        // nothing.
        if (unit == null) {
            AppUtilsKt.logDebug("NativeBridgeCommand", "Impression interface is missing in template rewarded video completed");
        }
        return Unit.INSTANCE;
    }
}
