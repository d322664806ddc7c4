/*
 * Wraps a player so that invoking it sends the buffer-end bridge command to that player's ad
 * session, logging a debug note when no session is set and an error when sending throws; it
 * returns Unit in every case.
 */
package app.ads2;

import app.util.AppUtilsKt;
import jk.Unit;
import vk.Function0;
import wk.Lambda;

public final class BufferEndCommand extends Lambda implements Function0 {
    public final VideoPlayer $this_runBufferEnd;

    public BufferEndCommand(VideoPlayer videoPlayer) {
        super(0);
        this.$this_runBufferEnd = videoPlayer;
    }

    @Override
    public final Object invoke() {
        VideoPlayer $this$runCommand$iv = this.$this_runBufferEnd;
        try {
            AdSession adSession = $this$runCommand$iv.adSession;
            Unit unit;
            if (adSession != null) {
                ((AdSessionImpl) adSession).sendCommand(BridgeCommand.BUFFER_END);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                AppUtilsKt.logDebug("NativeBridgeCommand", "Impression interface is missing in runBufferEnd");
            }
        } catch (Exception e) {
            AppUtilsKt.logError("NativeBridgeCommand", "Invalid buffer end command: " + e);
        }
        return Unit.INSTANCE;
    }
}
