/*
 * Extends AdUnitHandlerBase with one more dependency, a Handler, which the caller supplies and
 * this class keeps. All other arguments go straight to the parent constructor.
 */
package app.ads2;

import android.os.Handler;
import wk.Intrinsics;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class AdUnitHandlerBase2 extends AdUnitHandlerBase {

    /**
     * Stored only here and not passed to the superclass.
     */
    public final Handler uiHandler;

    public AdUnitHandlerBase2(AdUnitLoader adUnitLoader, AdSessionImpl adUnitRenderer, Handler uiHandler,
                              AtomicReference<SdkConfig> sdkConfig, ScheduledExecutorService backgroundExecutorService,
                              AdApiCallbackSender adApiCallbackSender, Session session, Base64Wrapper base64Wrapper,
                              EventTracker eventTracker) {
        // Java requires the super call first, so the parent constructor receives the arguments
        // before the null checks below run.
        super(adUnitLoader, adUnitRenderer, sdkConfig, backgroundExecutorService,
                adApiCallbackSender, session, base64Wrapper, eventTracker);
        // Each check throws if its argument is null and names the parameter in the message, so an
        // error points to the missing dependency.
        Intrinsics.checkNotNullParameter(adUnitLoader, "adUnitLoader");
        Intrinsics.checkNotNullParameter(adUnitRenderer, "adUnitRenderer");
        Intrinsics.checkNotNullParameter(uiHandler, "uiHandler");
        Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
        Intrinsics.checkNotNullParameter(backgroundExecutorService, "backgroundExecutorService");
        Intrinsics.checkNotNullParameter(adApiCallbackSender, "adApiCallbackSender");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(base64Wrapper, "base64Wrapper");
        Intrinsics.checkNotNullParameter(eventTracker, "eventTracker");
        this.uiHandler = uiHandler;
    }
}
