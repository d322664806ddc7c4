package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A zero-argument action; kind decides how captured is cast and used. The constructor takes the
 * object first and the kind second.
 */
public final class DeferredAction implements Function0 {
  public final int kind;
  public final Object captured;

  public DeferredAction(Object o, int n) {
    this.kind = n;
    this.captured = o;
  }

  @Override
  public Object invoke() {
    switch(this.kind) {
      case 0:
        final Function0 onSuccess = ((Function0)captured);
        onSuccess.invoke();
        return Unit.INSTANCE;
      default:
        // Kind 1; every other kind lands here.
        // Read on each call, so this returns whatever BannerLoadCallback last stored.
        return ((PlaywireAds)captured).getAdsSettings();
    }
  }
}
