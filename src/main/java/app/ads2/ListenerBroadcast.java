/*
 * Per-listener action that reports a session's success by passing its id and name, 0L and null to
 * onSuccess. It returns Unit so it fits a function-typed loop over listeners.
 */
package app.ads2;

import jk.Unit;
import vk.Function1;
import wk.Intrinsics;
import wk.Lambda;

public final class ListenerBroadcast extends Lambda implements Function1 {
    public final SessionData session;

    public ListenerBroadcast(SessionData sessionData) {
        super(1);
        this.session = sessionData;
    }

    @Override // vk.Function1
    public final Object invoke(Object obj) {
        ListenerRegistry.Listener listener = (ListenerRegistry.Listener) obj;
        Intrinsics.e(listener, "$this$forEachListener");
        SessionData sessionData = this.session;
        // The session is read at call time, so every listener sees the same id and name.
        listener.onSuccess(sessionData.getId(), sessionData.getName(), 0L, null);
        return Unit.INSTANCE;
    }
}
