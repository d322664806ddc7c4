/*
 * Zero-argument function that builds a SessionDependencies snapshot from an SDK-info provider, a
 * session-value source and a device-info provider.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DependencyFactory extends Lambda implements Function0 {
    public final SdkInfoProvider sdkInfo;
    public final IdGenerator sessionSettings;
    public final DeviceInfoProvider deviceInfo;

    public DependencyFactory(SdkInfoProvider sdkInfo, IdGenerator sessionSettings, DeviceInfoProvider deviceInfo) {
        super(0);
        this.sdkInfo = sdkInfo;
        this.sessionSettings = sessionSettings;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Object invoke() {
        return new SessionDependencies(this.sdkInfo.getSdkInfo(), this.sessionSettings.getSessionId(), this.sessionSettings.getSessionStartTime(), this.sessionSettings.getSessionToken(), this.sessionSettings.getSessionKey(), this.sessionSettings.getSessionCounter(), this.deviceInfo.getDeviceInfo());
    }
}
