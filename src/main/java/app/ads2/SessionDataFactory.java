/*
 * Zero-argument factory that assembles a fresh SessionData on every call, reading executors,
 * settings, user and session IDs, device info and ad info at that moment rather than at
 * construction.
 */
package app.ads2;

import java.util.concurrent.ScheduledExecutorService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionDataFactory extends Lambda implements Function0<SessionData> {

  public final ExecutorProvider executorProvider;
  public final IdGenerator idGenerator;
  public final DeviceInfoProvider deviceInfoProvider;
  public final AdInfoProvider adInfoProvider;

  public SessionDataFactory(
      ExecutorProvider executorProvider,
      IdGenerator idGenerator,
      DeviceInfoProvider deviceInfoProvider,
      AdInfoProvider adInfoProvider) {
    super(0);
    this.executorProvider = executorProvider;
    this.idGenerator = idGenerator;
    this.deviceInfoProvider = deviceInfoProvider;
    this.adInfoProvider = adInfoProvider;
  }

  @Override
  public SessionData invoke() {
    // The scheduled executor is fetched before the other values; argument order must match
    // SessionData's constructor, with the scheduled executor first and the plain executor sixth.
    ScheduledExecutorService scheduledExecutor = executorProvider.getScheduledExecutor();
    return new SessionData(
        scheduledExecutor,
        idGenerator.settingsState.getValue(),
        idGenerator.getUserId(),
        idGenerator.getSessionId(),
        deviceInfoProvider.getInfo(),
        executorProvider.getExecutor(),
        adInfoProvider.getAdInfo());
  }
}
