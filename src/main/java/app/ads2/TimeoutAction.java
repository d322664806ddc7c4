/*
 * Runs when a timeout fires for an AdController. If the controller has not finished, it tracks a
 * timeout ErrorEvent carrying the controller's ad unit id, ad type and request id. It then reports
 * a web view page load timeout to the session's ad context when one exists.
 */
package app.ads2;

import app.errors.ResponseError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimeoutAction extends Lambda implements Function0 {
    public final AdController owner;

    public TimeoutAction(AdController owner) {
        super(0);
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AdController adController = this.owner;
        // A finished controller is left untouched, so a timeout that fires after completion
        // records nothing.
        if (!adController.finished) {
            AdErrors.ErrorType errorType = AdErrors.ErrorType.TIMEOUT_EVENT;
            adController.trackEvent(new ErrorEvent(errorType, "", adController.adUnitId, adController.adType, adController.requestId, 32));
            // holder is cast to AdHolder; any other holder type throws ClassCastException here.
            AdContext adContext = ((AdHolder) adController.holder).session.adContext;
            if (adContext != null) {
                adContext.reportError(ResponseError.ErrorCode.WEB_VIEW_PAGE_LOAD_TIMEOUT);
            }
        }
        return Unit.INSTANCE;
    }
}
