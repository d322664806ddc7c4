/*
 * Per-listener action that reports a failed session, passing the session's id and name with the
 * stored ResponseError to onFailure.
 */
package app.ads2;

import jk.Unit;
import k6.ResponseError;
import vk.Function1;
import wk.Intrinsics;
import wk.Lambda;

public final class ListenerNotifier extends Lambda implements Function1 {
    public final SessionData session;
    public final ResponseError error;

    public ListenerNotifier(SessionData sessionData, ResponseError error) {
        super(1);
        this.session = sessionData;
        // The error is captured at construction, so every listener reached through one instance
        // gets the same error object.
        this.error = error;
    }

    @Override // vk.Function1
    public final Object invoke(Object obj) {
        ListenerRegistry.Listener listener = (ListenerRegistry.Listener) obj;
        Intrinsics.e(listener, "$this$forEachListener");
        SessionData sessionData = this.session;
        // The session's id and name are read on each call, not cached at construction.
        listener.onFailure(sessionData.getId(), sessionData.getName(), this.error);
        return Unit.INSTANCE;
    }
}
