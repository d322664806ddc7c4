/*
 * Holds a target and an int argument for two callback paths: invoke picks an ActionTarget or
 * PlaybackEventSink call by kind, and b passes the argument, through y, to the target session.
 */
package app.callbacks;

import app.core2.ListenerSet;
import app.signal.ListenerQueue;

import media.events.PlaybackEventSink;

public final class DispatchCallback2 implements ListenerSet.Event, androidx.media3.session.z_2.g_2, ListenerQueue.Event {
    public final int kind;
    public final Object target;
    public final int argument;

    public DispatchCallback2(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void invoke(Object param) {
        switch(kind) {
            case 0:
                ((ActionTarget) param).onDispatch();
                return;
            // Any kind other than 0, not just 1, treats the parameter as a PlaybackEventSink.
            default:
                ((PlaybackEventSink) param).signal();
        }
    }

    @Override
    public final void b(androidx.media3.session.x_2.e_2 controllerInfo) {
        androidx.media3.session.z_2 session = (androidx.media3.session.z_2) this.target;
        session.g.s.k0(androidx.media3.session.i.y(this.argument));
    }
}
