/*
 * Callback interface for ad view events: load, size change, show error, completion and close, plus
 * handleResult, which returns a boolean.
 */
package app.ads2;

import k6.ResponseError;

public interface EventCallback {
    void onClose();

    boolean handleResult(Boolean value, HandlerResult result);

    void onComplete();

    void onLoad(CBUrl url);

    void onShowError(ResponseError.ErrorType errorType, String message);

    void onSizeChanged(String event, Float width, Float height);
}
