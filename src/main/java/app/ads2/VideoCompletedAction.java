/*
 * Handles the end of video playback for a VideoPlayer. It hides any custom view and moves the ad
 * session to IDLE. While the config's impressions counter is at most 1, it also fires impression
 * and viewable tracking through the session's ad context and then increments the counter. A debug
 * message is logged when the player has no session.
 */
package app.ads2;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoCompletedAction extends Lambda implements Function0 {
    public final VideoPlayer owner;

    public VideoCompletedAction(VideoPlayer owner) {
        super(0);
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VideoPlayer videoPlayer = this.owner;
        // The custom view is hidden first, whether or not a session exists.
        CustomViewCallback customViewCallback = videoPlayer.customViewCallback;
        if (customViewCallback != null) {
            ((CustomViewCallbackImpl) customViewCallback).onHideCustomView();
        }
        AdSession adSession = videoPlayer.adSession;
        // result stays null only when adSession is null, which triggers the missing-interface log.
        // A session without an ad context still counts as present.
        Unit result = null;
        if (adSession != null) {
            PlaybackState playbackState = PlaybackState.IDLE;
            AdSessionImpl session = (AdSessionImpl) adSession;
            session.setState(playbackState);
            AdContext adContext = session.adContext;
            if (adContext != null) {
                AdConfig adConfig = adContext.config;
                // Starting from 0, the first completion tracks and raises the counter to 1, and
                // the second tracks and raises it to 2. From the third completion on, the counter
                // is 2 and tracking is skipped.
                if (adConfig.settings.impressions <= 1) {
                    adContext.trackImpression();
                    adContext.trackViewable();
                    adConfig.settings.impressions++;
                }
            }
            result = Unit.INSTANCE;
        }
        if (result == null) {
            AppUtilsKt.logDebug("NativeBridgeCommand", "Impression interface is missing in videoCompleted");
        }
        return Unit.INSTANCE;
    }
}
