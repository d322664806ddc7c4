/*
 * Deferred task that runs a player start command: it stores the duration from a JSON payload on
 * the player and sends START through the player's impression session. Failures are logged rather
 * than thrown, and Unit is always returned.
 */
package app.ads2;

import org.json.JSONObject;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartCommandTask extends Lambda implements Function0 {

    public final VideoPlayer player;
    public final JSONObject payload;

    public StartCommandTask(VideoPlayer player, JSONObject payload) {
        super(0);
        this.player = player;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        VideoPlayer player = this.player;
        // This null check sits outside the try, so a null player throws instead of being logged.
        player.getClass();
        JSONObject payload = this.payload;
        try {
            // A null payload or a missing key gives a duration of 0; for example {"duration":
            // 12.5} gives 12.5f.
            player.duration = (float) (payload == null ? 0.0d : payload.optDouble("duration", 0.0d));
            AdSession impression = player.impression;
            Unit unit;
            if (impression != null) {
                ((AdSessionImpl) impression).sendCommand(CommandType.START);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // A null impression is only logged, and the duration set above is kept.
            if (unit == null) {
                AppUtilsKt.logDebug("NativeBridgeCommand", "Impression interface is missing in runStart");
            }
        } catch (Exception e) {
            AppUtilsKt.logInfo("NativeBridgeCommand", "Invalid start command: " + e);
        }
        return Unit.INSTANCE;
    }
}
