/*
 * Coroutine exception handler for visibility checks. Any exception reaching it is logged at debug
 * level under VisibilityTag.TAG and not rethrown.
 */
package app.ads2;

import app.util.AppUtilsKt;
import app.coroutines.CoroutineExceptionHandler;
import nk.AbstractCoroutineContextElement;
import nk.CoroutineContext;

public final class VisibilityExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override // app.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        AppUtilsKt.logDebug(VisibilityTag.TAG, "Visibility check ran into a problem: " + exception);
    }

    /**
     * The key passed in identifies this element within a coroutine context.
     */
    public VisibilityExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
