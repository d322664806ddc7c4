/*
 * Deferred command that pauses the player's current ad session, marking it PAUSED and then posting
 * a PAUSE event; with no session it only logs, and it returns Unit either way.
 */
package app.ads2;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PauseVideoCommand extends Lambda implements Function0<Unit> {

  public final VideoPlayer bridge;

  public PauseVideoCommand(VideoPlayer bridge) {
    super(0);
    this.bridge = bridge;
  }

  @Override
  public Unit invoke() {
    VideoPlayer bridge = this.bridge;
    AdSessionImpl contextImpl;
    AdSession impression = bridge.adSession;
    Unit result;
    if (impression != null) {
        contextImpl = (AdSessionImpl) impression;
        // State is set before the event is posted, so the session already reads as paused when
        // PAUSE goes out.
        contextImpl.setState(SessionState.PAUSED);
        contextImpl.postEvent(SessionEvent.PAUSE);
      result = Unit.INSTANCE;
    }
    else {
      result = null;
    }
    if (result == null) {
      AppUtilsKt.logDebug("NativeBridgeCommand", "Impression interface is missing in runVideoResumedCommand");
    }
    return Unit.INSTANCE;
  }
}
