/*
 * Carries one boolean. As a p_2.c_2 it sends the boolean to a g_2 listener's y method with
 * session.c and the sequence number. As a v1.o_2.a_2 it pairs the boolean with session.o.r in a
 * call to the listener's w method.
 */
package app.dispatch3;

import android.os.RemoteException;

import androidx.media3.session.g_2;
import androidx.media3.session.p_2;

public final class SetFlagCallback implements p_2.c_2, v1.o_2.a_2 {

    public final p_2 session;
    public final boolean enabled;

    public SetFlagCallback(p_2 session, boolean enabled) {
        this.session = session;
        this.enabled = enabled;
    }

    @Override
    public void c(g_2 listener, int seqNumber) throws RemoteException {
        listener.y(session.c, seqNumber, enabled);
    }

    @Override
    public void invoke(Object obj) {
        s1.z_2.c_2 listener = (s1.z_2.c_2) obj;
        // The int comes from session state when invoke runs, not when the callback was built.
        int value = session.o.r;
        listener.w(value, enabled);
    }
}
