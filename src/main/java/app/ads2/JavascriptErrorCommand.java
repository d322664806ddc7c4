/*
 * Handles an error that JavaScript reports through the native bridge. It logs the error object,
 * disposes the current ad context when that context is active and of video format, and sends a
 * formatted error message to the session. An exception anywhere in this path is caught and
 * answered with an empty error message.
 */
package app.ads2;

import android.util.Log;

import org.json.JSONObject;

import jk.Unit;
import vk.Function0;
import wk.Intrinsics;
import wk.Lambda;

public final class JavascriptErrorCommand extends Lambda implements Function0 {
    public final NativeBridge bridge;
    public final JSONObject errorObject;

    /**
     * Creates a new instance of the lambda.
     */
    public JavascriptErrorCommand(NativeBridge bridge, JSONObject errorObject) {
        super(0);
        this.bridge = bridge;
        this.errorObject = errorObject;
    }

    /**
     * @return the value of the lambda
     */
    @Override
    public final Object invoke() {
        NativeBridge bridge = this.bridge;
        bridge.getClass();

        JSONObject errorObject = this.errorObject;
        String format = "Javascript Error occurred " + errorObject;
        Log.d("NativeBridgeCommand", format);

        try {
            AdSession session = bridge.session;

            // With no session on the bridge, nothing happens beyond the log line.
            if (session != null) {
                AdContext context = ((AdSessionImpl) session).context;

                // Only an active video ad is disposed; ads of other formats stay up but still
                // receive the error message.
                if (context != null && context.adState.isActive()) {
                    AdInfo adInfo = context.adInfo;

                    if (Intrinsics.areEqual(adInfo.adType, AdType.AdFormats.VIDEO)) {
                        context.dispose();
                    }
                }

                String msg = NativeBridge.formatMessage("JS->Native Error message: ", errorObject);
                ((AdSessionImpl) session).sendError(msg);

                Unit result = Unit.INSTANCE;
            }

        } catch (Exception e) {
            // The session is read again from the bridge and, if present, sent an empty message so
            // the failure is still signalled.
            AdSession session = bridge.session;
            if (session != null) {
                ((AdSessionImpl) session).sendError("");
            }
        }

        return Unit.INSTANCE;
    }
}
