/*
 * Ad unit handler that passes the loader, renderer, config reference, background executor,
 * callback sender, session, Base64 wrapper and event tracker to its base class. It also keeps the
 * given Handler as uiHandler.
 */
package app.ads2;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import wk.Intrinsics;

public final class HandlerBackedAdUnit extends AdUnitHandlerBase {

    public final Handler uiHandler;

    public HandlerBackedAdUnit(
            AdUnitLoader adUnitLoader,
            AdSessionImpl adUnitRenderer,
            Handler uiHandler,
            AtomicReference<SdkConfig> sdkConfig,
            ScheduledExecutorService backgroundExecutorService,
            AdApiCallbackSender adApiCallbackSender,
            Session session,
            Base64Wrapper base64Wrapper,
            EventTracker eventTracker) {

        super(adUnitLoader,
                adUnitRenderer,
                sdkConfig,
                backgroundExecutorService,
                adApiCallbackSender,
                session,
                base64Wrapper,
                eventTracker);

        // Each argument is checked for null only after super has received it, so a null argument
        // is caught here only if the base constructor did not fail on it first.
        Intrinsics.e(adUnitLoader, "adUnitLoader");
        Intrinsics.e(adUnitRenderer, "adUnitRenderer");
        Intrinsics.e(uiHandler, "uiHandler");
        Intrinsics.e(sdkConfig, "sdkConfig");
        Intrinsics.e(backgroundExecutorService, "backgroundExecutorService");
        Intrinsics.e(adApiCallbackSender, "adApiCallbackSender");
        Intrinsics.e(session, "session");
        Intrinsics.e(base64Wrapper, "base64Wrapper");
        Intrinsics.e(eventTracker, "eventTracker");
        // uiHandler is the only field set in this class; the other dependencies are held by the
        // base class.
        this.uiHandler = uiHandler;
    }
}
