/*
 * Command run against a VideoPlayer that mutes the ad unit currently in the session's AdContext.
 * It follows impressionInterface to the AdContext and then to unitState.adUnit. Video ad units
 * report volume 0 to their measurement session. Other units set volume to 0 and send a
 * VOLUME_CHANGE tracking event.
 */
package app.ads2;

import app.util.AppUtilsKt;
import jk.Unit;
import vk.Function0;
import wk.Lambda;

public final class MuteVideoCommand extends Lambda implements Function0 {
    public final VideoPlayer adUnit;

    public MuteVideoCommand(VideoPlayer videoPlayer) {
        super(0);
        this.adUnit = videoPlayer;
    }

    @Override // vk.Function0
    public final Object invoke() {
        Unit unit;
        AdSession adSession = this.adUnit.impressionInterface;
        if (adSession != null) {
            // The cast assumes the session is an AdSessionImpl. Any other type would throw
            // ClassCastException outside the try block.
            AdContext adContext = ((AdSessionImpl) adSession).adContext;
            if (adContext != null) {
                try {
                    AdUnitBase currentAdUnit = adContext.unitState.adUnit;
                    if (currentAdUnit instanceof VideoAdUnit) {
                        VideoAdUnit videoAdUnit = (VideoAdUnit) currentAdUnit;
                        PlaybackControl playbackControl = videoAdUnit.playbackControl;
                        if (playbackControl != null) {
                            playbackControl.resume();
                        }
                        ((OpenMeasurementSessionManager) videoAdUnit.measurementSession).onVolumeChanged(0.0f);
                    } else {
                        currentAdUnit.volume = 0.0f;
                        currentAdUnit.sendTrackingEvent(TrackingEvent.VOLUME_CHANGE);
                    }
                } catch (Exception e) {
                    // Any exception from the mute steps is logged and swallowed, so the command
                    // still returns normally. This includes a null ad unit failing on the volume
                    // assignment.
                    AppUtilsKt.logInfo(CommandLogTag.TAG, "Invalid mute video command");
                }
            }
            // unit is set whenever a session exists, even when its AdContext is null. So only a
            // missing session produces the debug log below.
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            AppUtilsKt.logDebug("NativeBridgeCommand", "Impression interface is missing in template mute video");
        }
        // Always returns Unit, whatever the outcome.
        return Unit.INSTANCE;
    }
}
