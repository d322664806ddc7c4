/*
 * Supplier that builds a fresh RequestData on each invoke. It draws the context and bundle id from
 * the context provider, the app signature and the app, session, device, installation and gp ids
 * from the IdGenerator, and the ad unit from the AdUnitProvider2. Every value is fetched at call
 * time, so a later call picks up changed ids.
 */
package app.ads2;

import android.content.Context;

import vk.Function0;
import wk.Lambda;

public final class RequestFactory extends Lambda implements Function0 {

    public final AdUnitProvider2 deviceInfoProvider;

    public final ContextProvider contextProvider;

    public final IdGenerator settings;

    /**
     * Creates a new instance of the lambda.
     */
    public RequestFactory(
            ContextProvider contextProvider,
            IdGenerator settings,
            AdUnitProvider2 deviceInfoProvider
    ) {
        super(0);
        this.contextProvider = contextProvider;
        this.settings = settings;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * @return the value of the lambda
     */
    @Override
    public final Object invoke() {
        ContextProvider contextProvider = this.contextProvider;
        IdGenerator settings = this.settings;

        Context context = contextProvider.getContext();
        String appId = settings.getAppId();
        String appSignature = settings.getAppSignature();
        String sessionId = settings.getSessionId();
        String bundleId = contextProvider.getBundleId();
        String deviceId = settings.getDeviceId();
        String installationId = settings.getInstallationId();
        String gpId = settings.getGpId();
        String adUnit = deviceInfoProvider.getAdUnit();

        // The arguments are passed by position, so their order must match the RequestData
        // constructor; the last one is always null.
        RequestData requestData = new RequestData(context, appId, appSignature, sessionId, bundleId, deviceId,
                installationId, gpId, adUnit, null);
        return requestData;
    }
}
