/*
 * Holds two ints and forwards them unchanged in the same order. accept passes them to a g0_2
 * listener's r0, and invoke passes them to an m8.q0_2.b_2 callback's z.
 */
package app.dispatch3;

import androidx.media3.session.g0_2;

public final class PairCallback implements v1.g_2, oa.o_2.a_2 {

    public final int startIndex;
    public final int endIndex;

    public PairCallback(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void accept(Object obj) {
        g0_2 listener = (g0_2) obj;
        listener.r0(startIndex, endIndex);
    }

    @Override
    public void invoke(Object obj) {
        m8.q0_2.b_2 callback = (m8.q0_2.b_2) obj;
        int e0 = m8.u_2.e0;
        callback.z(startIndex, endIndex);
    }
}
