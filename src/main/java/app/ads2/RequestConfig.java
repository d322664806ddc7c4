/*
 * Holds the body builder and event sink used for requests. All four constructor arguments are
 * null-checked, but only the builder and the tracker are kept.
 */
package app.ads2;

import wk.Intrinsics;

public final class RequestConfig {
    public final RequestBodyBuilder requestBodyBuilder;
    /**
     * Declared as EventSink but assigned an EventTracker, so EventTracker must be assignable to
     * EventSink.
     */
    public final EventSink eventTracker;

    public RequestConfig(
            SdkInitializer sdkInitializer,
            NetworkService networkService,
            RequestBodyBuilder requestBodyBuilder,
            EventTracker eventTracker
    ) {
        Intrinsics.e(sdkInitializer, "sdkInitializer");
        Intrinsics.e(networkService, "networkService");
        Intrinsics.e(requestBodyBuilder, "requestBodyBuilder");
        Intrinsics.e(eventTracker, "eventTracker");

        this.requestBodyBuilder = requestBodyBuilder;
        this.eventTracker = eventTracker;
    }
}
