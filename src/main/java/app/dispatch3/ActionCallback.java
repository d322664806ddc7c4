/*
 * Callback that serves two listener interfaces with one owner and one code. accept calls u on the
 * session listener it receives, and invoke calls y and then v with the stored code on an n8.b_2
 * listener.
 */
package app.dispatch3;

public final class ActionCallback implements v1.g_2, oa.o_2.a_2 {

    public final Object owner;
    public final int code;
    public Object first;
    public Object second;

    public ActionCallback(int code, m8.q0_2.c_2 first, m8.q0_2.c_2 second, n8.b_2.a_2 owner) {
        this.owner = owner;
        this.code = code;
    }

    public ActionCallback(int code, androidx.media3.session.l_2 owner, androidx.media3.session.r_2.a_2 first, String second) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void accept(Object o) {
        // accept casts owner to the session type, so only an instance built with the second
        // constructor can run it.
        androidx.media3.session.l_2 owner = (androidx.media3.session.l_2) this.owner;
        androidx.media3.session.k_2.a_2 listener = (androidx.media3.session.k_2.a_2) o;
        androidx.media3.session.k_2 session = owner.E;
        listener.u();
    }

    @Override
    public final void invoke(Object o) {
        n8.b_2 listener = (n8.b_2) o;
        listener.y();
        listener.v(code);
    }
}
