/*
 * Wraps the AdUnitHandlerBase2 constructor as a nine-argument function object, so code that
 * expects a Function9 can build handlers without naming the constructor. Callers use the shared
 * instance. invoke passes each argument to Intrinsics.e with its position label, then hands all
 * nine, in the same order, to the constructor.
 */
package app.ads2;

import android.os.Handler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import vk.Function9;
import wk.FunctionReferenceImpl;
import wk.Intrinsics;

public final class AdUnitFactory extends FunctionReferenceImpl implements Function9<AdUnitLoader, AdSessionImpl, Handler, AtomicReference<SdkConfig>, ScheduledExecutorService, AdApiCallbackSender, Session, Base64Wrapper, EventTracker, AdUnitHandlerBase2> {
    /**
     * This is the single shared instance. The arity 9 matches the nine invoke parameters. The name
     * and signature strings go only to the FunctionReferenceImpl base, and invoke does not read
     * them.
     */
    public static final AdUnitFactory instance = new AdUnitFactory(9, AdUnitHandlerBase2.class, "<init>", "<init>(Lcom/chartboost/sdk/internal/AdUnitManager/loaders/AdUnitLoader;Lcom/chartboost/sdk/internal/AdUnitManager/render/AdUnitRenderer;Landroid/os/Handler;Ljava/util/concurrent/atomic/AtomicReference;Ljava/util/concurrent/ScheduledExecutorService;Lcom/chartboost/sdk/internal/api/AdApiCallbackSender;Lcom/chartboost/sdk/tracking/Session;Lcom/chartboost/sdk/internal/utils/Base64Wrapper;Lcom/chartboost/sdk/tracking/EventTrackerExtensions;)V", 0);

    public AdUnitFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * Each call creates a new AdUnitHandlerBase2, and nothing is kept between calls. The labels p0
     * to p8 follow parameter order, so reordering the parameters means updating the labels too.
     */
    @Override // vk.Function9
    public final AdUnitHandlerBase2 invoke(AdUnitLoader adUnitLoader, AdSessionImpl adSessionImpl, Handler handler, AtomicReference<SdkConfig> configReference, ScheduledExecutorService scheduledExecutorService, AdApiCallbackSender adApiCallbackSender, Session session, Base64Wrapper base64Wrapper, EventTracker eventTracker) {
        Intrinsics.e(adUnitLoader, "p0");
        Intrinsics.e(adSessionImpl, "p1");
        Intrinsics.e(handler, "p2");
        Intrinsics.e(configReference, "p3");
        Intrinsics.e(scheduledExecutorService, "p4");
        Intrinsics.e(adApiCallbackSender, "p5");
        Intrinsics.e(session, "p6");
        Intrinsics.e(base64Wrapper, "p7");
        Intrinsics.e(eventTracker, "p8");
        return new AdUnitHandlerBase2(adUnitLoader, adSessionImpl, handler, configReference, scheduledExecutorService, adApiCallbackSender, session, base64Wrapper, eventTracker);
    }
}
