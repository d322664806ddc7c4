/*
 * Declares a callback that answers LoadParams by calling the given function with a LoadResult. It
 * also provides a helper that adds error and response fields to a JSON object and returns that
 * object's text.
 */
package app.ads2;

import app.logging.ErrorLogger;
import jk.Unit;
import org.json.JSONObject;
import vk.Function1;
import wk.Intrinsics;

public interface ResponseCallback {

    void respond(LoadParams _params, Function1<? super LoadResult, Unit> respond);

    public final class ErrorResponseBuilder {

        public static String buildErrorJson(JSONObject builder, String error, String response) {
            Intrinsics.checkNotNullParameter(error, "error");
            try {
                builder.put("error", error);
                // A null response removes any existing response key, as JSONObject.put does for
                // null values.
                builder.put("response", response);
            } catch (Exception e) {
                int level = LogConfig.level;
                String msg = "Cannot create error json for the event: ";
                ErrorLogger.logError(msg, e, "msg");
            }
            String builder2 = builder.toString();
            Intrinsics.checkNotNullExpressionValue(builder2, "apply {\n            try \u2026   }\n        }.toString()");
            return builder2;
        }
    }
}
