/*
 * Adapts a stored source object and index to several listener and session callback interfaces, so
 * one instance can be passed wherever any of them is expected. The invoke path picks a listener
 * call by kind. The other callbacks cast the source to the type each one needs and pass the index
 * along with their arguments. The caller must build the instance with a source that matches the
 * callback it will receive, or the cast throws ClassCastException.
 */
package app.callbacks;

import android.os.RemoteException;

import androidx.media3.session.d0_2;
import androidx.media3.session.g0_2;
import androidx.media3.session.g_2;
import androidx.media3.session.p_2;
import androidx.media3.session.x_2;
import androidx.media3.session.y_2;

import dispatch.ListenerList;
import listeners.ListenerRegistry;
import media.events.PlaybackEventSink;

public final class SessionCallbackAdapter implements ListenerRegistry.Event, p_2.c_2, y_2.f_2, d0_2.b_2,
        com.applovin.exoplayer2.l.p_2.a_2, ListenerList.Event {
    public final Object source;
    public final int index;
    public final int kind;

    public SessionCallbackAdapter(Object source, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public final void invoke(Object target) {
        switch (this.kind) {
            case 0:
                ((ActionTarget) target).onSessionSignal();
                return;
            // The stored index is passed along with the source and listener into the static
            // helper.
            case 4:
                com.applovin.exoplayer2.a.b_2.a_2 eventSource = (com.applovin.exoplayer2.a.b_2.a_2) this.source;
                com.applovin.exoplayer2.a.b_2 listener = (com.applovin.exoplayer2.a.b_2) target;
                com.applovin.exoplayer2.a.a_2.T(eventSource, this.index, listener);
                return;
            // Every kind other than 0 and 4 lands here.
            default:
                ((PlaybackEventSink) target).onSessionEvent();
                return;
        }
    }

    @Override
    public final void a(x_2.e_2 info, g0_2 session) {
        // The result the source computes for this index, info and session is handed back to the
        // same session.
        session.R(((d0_2) this.source).C1(this.index, info, session));
    }

    @Override
    public final void c(g_2 receiver, int i) throws RemoteException {
        // The incoming i and the stored index are both forwarded, with the source's c field going
        // first.
        receiver.e0(((p_2) this.source).c, i, this.index);
    }

    @Override
    public final void h(x_2.d_2 callback, int i) throws RemoteException {
        ((g0_2) this.source).U();
        callback.q();
    }
}
