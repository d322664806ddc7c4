/*
 * Carries one int value. Method c sends it to a g_2 listener's h1 with session.c and the sequence
 * number. Method invoke passes it, together with the session's o.s flag, to an s1.z_2.c_2
 * listener's w.
 */
package app.dispatch3;

import android.os.RemoteException;

import androidx.media3.session.g_2;
import androidx.media3.session.p_2;

public final class SetIntCallback implements v1.o_2.a_2, p_2.c_2 {

    public final p_2 session;
    public final int value;

    public SetIntCallback(p_2 session, int value) {
        this.session = session;
        this.value = value;
    }

    @Override
    public void c(g_2 listener, int seqNumber) throws RemoteException {
        listener.h1(session.c, seqNumber, value);
    }

    @Override
    public void invoke(Object obj) {
        s1.z_2.c_2 listener = (s1.z_2.c_2) obj;
        // o.s is read on each invoke, so the flag reflects the session's state at that moment.
        boolean flag = session.o.s;
        listener.w(value, flag);
    }
}
