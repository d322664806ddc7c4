/*
 * Deferred command that reads a video duration in seconds from a JSON payload, converts it to
 * milliseconds and pushes it into the active ad session's impression tracker. A positive duration
 * with no session only logs, and a payload that fails to parse is answered through the player's
 * sendResponse with an error message.
 */
package app.ads2;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.json.JSONException;
import org.json.JSONObject;

public final class CurrentDurationCommand extends Lambda implements Function0<Unit> {

  public final VideoPlayer bridge;
  public final JSONObject payload;

  public CurrentDurationCommand(VideoPlayer bridge, JSONObject payload) {
    super(0);
    this.bridge = bridge;
    this.payload = payload;
  }

  @Override
  public Unit invoke() {
    VideoPlayer bridge = this.bridge;
    JSONObject payload = this.payload;
    try {
      // A null payload counts as zero and is ignored; a missing or non-numeric duration makes
      // getDouble throw, which the catch below turns into an error response.
      float seconds = payload != null ? (float) payload.getDouble("duration") : 0;
      if (seconds > 0) {
        // Seconds become milliseconds, e.g. 2.5 gives 2500.
        float duration = seconds * 1000;
        AppUtilsKt.logDebug("NativeBridgeCommand", "######### JS->Native Video current player duration: " + duration);
        AdSession impression = bridge.adSession;
        Unit result =
            impression != null
                ? Unit.INSTANCE
                : null;
        if (result == null) {
          AppUtilsKt.logDebug("NativeBridgeCommand", "Impression interface is missing in currentVideoDuration");
        }
        else {
          AdContext adContext = ((AdSessionImpl) impression).adContext;
          if (adContext != null) {
            adContext.impression.tracker.videoDuration = duration;
          }
          // The tracker receives the player's previous duration alongside the new one; this
          // command reads previousDuration but does not change it.
          float prev = bridge.previousDuration;
          AdContext adContext3 = ((AdSessionImpl) impression).adContext;
          if (adContext3 != null) {
            adContext3.impression.tracker.updateDuration(prev, duration);
          }
        }
      }
    } catch (Exception e) {
      try {
        // If even building this error object throws, the JSONException is rethrown unchanged to
        // the caller.
        bridge.sendResponse(new JSONObject().put("message", "Parsing exception unknown field for current player duration: " + e));
      } catch (JSONException jsonException) {
        throw sneakyThrow(jsonException);
      }
    }
    return Unit.INSTANCE;
  }

  // Rethrows a checked exception unchanged, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
