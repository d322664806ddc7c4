/*
 * Carries a target and a flag for two callbacks. invoke ignores both and notifies the
 * ActionTarget, while c passes the target's c field, the sequence and the flag to g1.
 */
package app.callbacks;

import android.os.RemoteException;

import app.core2.ListenerSet;

public final class ResultForwarder implements ListenerSet.Event, androidx.media3.session.p_2.c_2 {
    public final Object target;
    public final boolean enabled;

    public ResultForwarder(Object target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object obj) {
        ((ActionTarget) obj).onResultForwarded();
    }

    @Override
    public final void c(androidx.media3.session.g_2 callback, int sequence) throws RemoteException {
        androidx.media3.session.p_2 p2 = (androidx.media3.session.p_2) this.target;
        callback.g1(p2.c, sequence, this.enabled);
    }
}
