/*
 * Carries one int value and works in two roles. As a p_2.c_2 it sends the value to a g_2 listener
 * through one of three methods, chosen by kind. As a v1.o_2.a_2 it passes the value and the
 * session's o.s flag to a listener's w method.
 */
package app.dispatch3;

import android.os.RemoteException;

import androidx.media3.session.g_2;
import androidx.media3.session.p_2;

public final class IntSwitchCallback implements p_2.c_2, v1.o_2.a_2 {

    public final int kind;
    public final p_2 session;
    public final int value;

    /**
     * The arguments come as session, value, kind. Kind is last, so callers must not swap it with
     * value.
     */
    public IntSwitchCallback(p_2 session, int value, int kind) {
        this.kind = kind;
        this.session = session;
        this.value = value;
    }

    @Override
    public void c(g_2 listener, int seqNumber) throws RemoteException {

        // Kind 0 calls y0, kind 1 calls a0, and any other kind, for example 2 or -1, falls through
        // to v0.
        switch (kind) {
            case 0:
                listener.y0(session.c, seqNumber, value);
                break;

            case 1:
                listener.a0(session.c, seqNumber, value);
                break;

            default:
                listener.v0(session.c, seqNumber, value);
        }
    }

    @Override
    public void invoke(Object obj) {

        s1.z_2.c_2 listener = (s1.z_2.c_2) obj;
        // o.s is read when invoke runs, not when the callback is built.
        boolean flag = session.o.s;
        listener.w(value, flag);
    }
}
