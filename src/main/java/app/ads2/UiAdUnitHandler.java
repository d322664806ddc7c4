/*
 * Specialises AdUnitHandlerBase with an Android Handler and a shared, atomically held SdkConfig,
 * passing all other dependencies straight to the base constructor. The constructor null-checks
 * each of its nine parameters, then keeps the handler and the config reference in its own fields.
 */
package app.ads2;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class UiAdUnitHandler extends AdUnitHandlerBase {
    public final Handler uiHandler;
    public final AtomicReference<SdkConfig> sdkConfig;

    public UiAdUnitHandler(AdUnitLoader adUnitLoader, AdSessionImpl adUnitRenderer, Handler handler, AtomicReference<SdkConfig> atomicReference, ScheduledExecutorService scheduledExecutorService, AdApiCallbackSender adApiCallbackSender, Session session, Base64Wrapper base64Wrapper, EventTracker eventTracker) {
        super(adUnitLoader, adUnitRenderer, atomicReference, scheduledExecutorService, adApiCallbackSender, session, base64Wrapper, eventTracker);
        // These checks run only after super returns, so the base constructor has already received
        // every argument before a null one is rejected.
        Intrinsics.checkNotNullParameter(adUnitLoader, "adUnitLoader");
        Intrinsics.checkNotNullParameter(adUnitRenderer, "adUnitRenderer");
        // Failures report the names given here, such as uiHandler and backgroundExecutor, not the
        // Java parameter names.
        Intrinsics.checkNotNullParameter(handler, "uiHandler");
        Intrinsics.checkNotNullParameter(atomicReference, "sdkConfig");
        Intrinsics.checkNotNullParameter(scheduledExecutorService, "backgroundExecutor");
        Intrinsics.checkNotNullParameter(adApiCallbackSender, "adApiCallbackSender");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(base64Wrapper, "base64Wrapper");
        Intrinsics.checkNotNullParameter(eventTracker, "eventTracker");
        this.uiHandler = handler;
        this.sdkConfig = atomicReference;
    }

    /**
     * Messages are accepted and ignored here.
     */
    @Override
    public final void onMessage(String str) {
    }

}
