/*
 * A callback with two roles, whose fields are typed Object so that its two constructors can fill
 * them with different types. Method c expects the instance to come from the (int, p_2, List)
 * constructor. Method invoke ignores all fields and calls Z on the n8.b_2 it receives.
 */
package app.dispatch3;

import android.os.RemoteException;

import androidx.media3.session.g_2;
import androidx.media3.session.p_2;
import app.mapping.ItemMapper;

import java.util.List;

public final class ListCallback implements p_2.c_2, oa.o_2.a_2 {

    public final Object session;
    public final int index;
    public final Object items;

    /**
     * Instances built this way must only be used through invoke, because c casts session to p_2
     * and items to List and would throw ClassCastException.
     */
    public ListCallback(n8.b_2.a_2 session, m8.c0_2 items, int index) {

        this.session = session;
        this.items = items;
        this.index = index;
    }

    public ListCallback(int index, p_2 session, List items) {

        this.session = session;
        this.index = index;
        this.items = items;
    }

    @Override
    public void c(g_2 listener, int seqNumber) throws RemoteException {

        p_2 session = (p_2) this.session;
        List items = (List) this.items;

        session.getClass();

        // Each item goes through ItemMapper(4) via v1.b_2.c, and the mapped result is wrapped in
        // s1.f_2 before it is sent with the index.
        s1.f_2 list = new s1.f_2(v1.b_2.c(new ItemMapper(4), items));
        listener.I0(session.c, seqNumber, index, list);
    }

    @Override
    public void invoke(Object obj) {

        n8.b_2 receiver = (n8.b_2) obj;
        receiver.Z();
    }
}
