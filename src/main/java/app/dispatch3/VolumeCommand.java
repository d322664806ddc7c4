/*
 * Carries a volume value to one of two targets. c sends it to a session controller with the
 * holder's c value and the given int, while invoke passes it with the event argument to a static R
 * method. Each method casts holder differently, so the holder must match the method called.
 */
package app.dispatch3;

import android.os.RemoteException;

public final class VolumeCommand implements androidx.media3.session.p_2.c_2, com.applovin.exoplayer2.l.p_2.a_2 {

    public final Object holder;
    public final float volume;

    public VolumeCommand(Object holder, float volume) {
        this.holder = holder;
        this.volume = volume;
    }

    @Override
    public final void c(androidx.media3.session.g_2 g_, int i) throws RemoteException {
        g_.l0(((androidx.media3.session.p_2) this.holder).c, i, this.volume);
    }

    @Override
    public final void invoke(Object o) {
        com.applovin.exoplayer2.a.a_2.R((com.applovin.exoplayer2.a.b_2.a_2) this.holder, this.volume, (com.applovin.exoplayer2.a.b_2) o);
    }
}
