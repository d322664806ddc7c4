/*
 * Handles the failure branch of an ad load. Given the load result and its error, it reports the
 * error to the loader under a tracking type chosen from the error code. It then resets the
 * loader's state for the request's location and records the unit state with the error's kind.
 * Finally it tracks the failure by ad unit id, detaches the ad unit from the request and clears
 * the loader's loading flag.
 */
package app.ads2;

import errors.ResponseError;
import jk.Unit;
import vk.Function2;
import wk.Intrinsics;
import wk.Lambda;

public final class AdLoadErrorHandler extends Lambda implements Function2 {

    public final AdUnitLoader adUnitLoader;

    public final AppRequest appRequest;

    /**
     * Creates a new instance of the lambda.
     */
    public AdLoadErrorHandler(AppRequest appRequest, AdUnitLoader adUnitLoader) {
        super(2);
        this.adUnitLoader = adUnitLoader;
        this.appRequest = appRequest;
    }

    /**
     * @param receiver the load result the lambda is called on
     * @param value    the error of the load
     * @return the value of the lambda
     */
    @Override
    public final Object invoke(Object receiver, Object value) {
        LoadResult loadResult = (LoadResult) receiver;
        ResponseError error = (ResponseError) value;

        Intrinsics.e(loadResult, "$this$fold");
        Intrinsics.e(error, "error");

        final String location = this.appRequest.location;
        final AdUnitLoader loader = this.adUnitLoader;
        final ResponseError responseErr = error;
        loader.getClass();
        final ResponseError.Code errorCode = responseErr.code;
        // The switch table maps the code's ordinal to a case: entries 1 and 2 are reported as
        // server errors, 3 as an unsupported OS version, and any other code as a request error.
        switch (AdUnitLoader.WhenMappings.$SwitchMap$errors$ResponseError$Code[errorCode.ordinal()]) {
            case 1:
            case 2:
                loader.reportError(responseErr, TrackingEvent.ErrorType.SERVER_ERROR, location);
                break;
            case 3:
                loader.reportError(responseErr, TrackingEvent.OsErrorType.UNSUPPORTED_OS_VERSION, location);
                break;
            default:
                loader.reportError(responseErr, TrackingEvent.ErrorType.REQUEST_ERROR, location);
        }

        String location2 = this.appRequest.location;
        loader.resetState(location2, null);

        ResponseError.Kind code = ResponseError.Kind.INTERNAL;

        ResponseError responseError = loadResult.error;
        ResponseError responseError2 = responseError;

        // Falls back to INTERNAL when the result has no error or its type() returns null; type()
        // is read twice here.
        ResponseError.Kind newcode = ((responseError2 == null ? null : responseError2.type()) != null
                ? responseError2.type()
                : code);

        AppRequest appRequest2 = appRequest;
        loader.setAdUnitState(appRequest2, newcode);

        // Stays empty when the request has no ad unit or the unit has no id, so track always gets
        // a non-null string.
        String trackingUnitId = "";

        MediaInfo adUnit = this.appRequest.adUnit;

        if (adUnit != null) {
            String adUnitId = adUnit.id;
            if (adUnitId != null) {
                trackingUnitId = adUnitId;
            }
        }

        loader.tracker.track(trackingUnitId, location2);

        // The ad unit is cleared only after its id was read for tracking above.
        this.appRequest.adUnit = null;

        // The loading flag is cleared last, after state and tracking are updated.
        loader.loading.set(false);

        return Unit.INSTANCE;
    }
}
