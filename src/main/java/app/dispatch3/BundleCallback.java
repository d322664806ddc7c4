/*
 * A callback that builds a Bundle from the bundle source and sends it to a g_2 listener through
 * Z0, together with the session's c field, the sequence number and a flag.
 */
package app.dispatch3;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.session.g_2;
import androidx.media3.session.p_2;

public final class BundleCallback implements p_2.c_2 {

    public final p_2 session;
    public final boolean flag;
    public final s1.r_2 bundleSource;

    public BundleCallback(p_2 session, s1.r_2 bundleSource) {
        this.session = session;
        this.bundleSource = bundleSource;
        // The flag has no constructor parameter, so every instance sends true.
        this.flag = true;
    }

    @Override
    public void c(g_2 listener, int seqNumber) throws RemoteException {

        p_2 session = this.session;
        // getClass() makes a null session throw NullPointerException before bundleSource.b runs.
        session.getClass();

        Bundle bundle = bundleSource.b(true);
        listener.Z0(session.c, seqNumber, bundle, flag);
    }
}
