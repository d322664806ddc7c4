/*
 * Deferred actions that behave differently depending on which constructor built them. The
 * constructor with a listener and key feeds e, which posts a session callback to a session's
 * handler. The three-argument constructor fixes mode at 2 and feeds execute, which hands a job to
 * a scheduler. e creates the callback only when the session is connected, and posts it only when
 * the session's listener d is non-null.
 */
package app.dispatch3;

public final class ActionRunner implements androidx.media3.session.q_2.a_2, j8.b_2.a_2 {

    public final int mode;
    public final Object key;
    public final int code;
    public final Object listener;

    public ActionRunner(int code, int mode, androidx.media3.session.r_2.a_2 listener, String key) {
        this.mode = mode;
        this.key = key;
        this.code = code;
        this.listener = listener;
    }

    @Override
    public final void e(androidx.media3.session.p_2 p_) {
        int mode = this.mode;
        int code = this.code;
        Object listener = this.listener;
        Object key = this.key;
        // Mode 0 selects ActionCallback. Every other value, including the 2 set by the scheduler
        // constructor, falls to the default branch with ResultActionCallback.
        switch (mode) {
            case 0: {
                String s = (String) key;
                androidx.media3.session.r_2.a_2 listener1 = (androidx.media3.session.r_2.a_2) listener;
                androidx.media3.session.l_2 l_ = (androidx.media3.session.l_2) p_;
                // A disconnected session drops the action without creating any callback.
                if (l_.isConnected()) {
                    ActionCallback callback = new ActionCallback(code, l_, listener1, s);
                    androidx.media3.session.n_2 n_ = l_.E;
                    androidx.media3.session.k_2.a_2 d1 = (androidx.media3.session.k_2.a_2) n_.d;
                    // The listener is read once into d1 and that value is posted, so a null
                    // listener means nothing is posted.
                    if (d1 != null) {
                        v1.f0_2.K(n_.e, new z1.r_2(7, callback, d1));
                    }
                }
                break;
            }
            default: {
                String s = (String) key;
                androidx.media3.session.r_2.a_2 listener1 = (androidx.media3.session.r_2.a_2) listener;
                androidx.media3.session.l_2 l_ = (androidx.media3.session.l_2) p_;
                if (l_.isConnected()) {
                    ResultActionCallback h_ = new ResultActionCallback(code, l_, listener1, s);
                    androidx.media3.session.n_2 n_ = l_.E;
                    androidx.media3.session.k_2.a_2 d1 = (androidx.media3.session.k_2.a_2) n_.d;
                    if (d1 != null) {
                        // Both branches post identically; they differ only in the callback class
                        // wrapped with the listener.
                        v1.f0_2.K(n_.e, new z1.r_2(7, h_, d1));
                    }
                }
                break;
            }
        }
    }

    public ActionRunner(h8.g_2 key, b8.t_2 listener, int code) {
        this.mode = 2;
        this.key = key;
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final Object execute() {
        h8.g_2 scheduler = (h8.g_2) key;
        b8.t_2 job = (b8.t_2) listener;
        // The scheduler receives code plus one, so a stored code of 0 is passed to b as 1.
        int i = code + 1;
        scheduler.d.b(job, i);
        return null;
    }

}
