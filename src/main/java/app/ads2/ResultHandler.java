/*
 * A one-argument callback that takes a LoadResult, records its ad unit on the session and on the
 * request, then passes the request to the session's listener.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda implements Function1 {
  public final AdUnitLoader session;
  public final AppRequest state;

  public ResultHandler(AppRequest state, AdUnitLoader session) {
    super(1);
    this.session = session;
    this.state = state;
  }

  @Override
  public final Object invoke(Object value) {
    LoadResult loadResult = (LoadResult) value;
    // A null result stops here with an exception before any state changes.
    Intrinsics.checkNotNullParameter(loadResult, "$this$fold");
    AdUnitLoader session = this.session;
    session.getClass();
    AppRequest state = this.state;
    String location = state.location;
    MediaInfo adUnit = loadResult.adUnit;
    session.onAdUnitLoaded(location, adUnit);
    state.adUnit = adUnit;
    String id = session.config.id;
    AdLoadListener adLoadListener = session.listener;
    // The listener runs only after state.adUnit is assigned, so it receives the request carrying
    // the new ad unit.
    adLoadListener.load(state, id, session, session);
    return Unit.INSTANCE;
  }
}
