/*
 * Applies a total video duration sent from JavaScript. It reads "duration" in seconds from the
 * JSON payload and converts it to milliseconds. It stores the value on the VideoPlayer and, when
 * an ad session with a context exists, on that session's video state. Parsing failures go back
 * through reportError; anything thrown outside that, including by reportError itself, is rethrown
 * unchanged.
 */
package app.ads2;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

public final class TotalDurationCommand extends Lambda implements Function0 {
  public final VideoPlayer bridge;
  public final JSONObject data;

  public TotalDurationCommand(VideoPlayer bridge, JSONObject data) {
    super(0);
    this.bridge = bridge;
    this.data = data;
  }

  @Override
  public final Object invoke() {
    try {
      VideoPlayer bridge = this.bridge;
      bridge.getClass();
      JSONObject data = this.data;
      try {
        // Missing data or a missing key gives 0; a "duration" of 12.5 becomes 12500.0.
        float durationMs = (data != null ? (float) data.optDouble("duration", 0.0D) : 0) * 1000;
        AppUtilsKt.logDebug("NativeBridgeCommand", "######### JS->Native Video total player duration" + durationMs);
        bridge.duration = durationMs;
        AdSession adSession = bridge.adSession;
        Unit unit;
        if (adSession != null) {
          // A session that is not an AdSessionImpl throws ClassCastException, which the inner
          // catch reports.
          AdContext adContext = ((AdSessionImpl) adSession).adContext;
          if (adContext != null) {
            adContext.core.video.totalDuration = durationMs;
          }
          unit = Unit.INSTANCE;
        } else {
          unit = null;
        }
        // This is null only when there is no ad session; a session without a context logs nothing.
        if (unit == null) {
          AppUtilsKt.logDebug("NativeBridgeCommand", "Impression interface is missing in totalVideoDuration");
        }
      } catch (Exception e) {
        bridge.reportError(
                (new JSONObject()).put("message", "Parsing exception unknown field for total player duration: " + e));
      }
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions (such as JSONException) without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
