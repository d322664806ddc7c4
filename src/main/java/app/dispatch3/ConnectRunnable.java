/*
 * A Runnable that asks the session's builder b for a v_2 result, using the controller, params,
 * session field c and callback. It then posts a ConnectionResultRunnable with that result and the
 * enabled flag to the session's executor e. The builder call runs on whichever thread runs this
 * Runnable, and the follow-up runs on e.
 */
package app.dispatch3;

import androidx.media3.session.v_2;
import androidx.media3.session.w_2;
import androidx.media3.session.x_2;
import app.dispatch5.SessionBuildCallback;

public final class ConnectRunnable implements Runnable {

    public final w_2 session;
    public final x_2 controller;
    public final ec.z_2 params;
    public final v_2.b_2.a_2 callback;
    public final boolean enabled;

    /**
     * The SessionBuildCallback argument is stored in a field typed v_2.b_2.a_2 and is passed to
     * the builder under that type.
     */
    public ConnectRunnable(w_2 session, x_2 controller, ec.z_2 params, SessionBuildCallback callback, boolean enabled) {
        this.session = session;
        this.controller = controller;
        this.params = params;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        v_2.b_2 builder = this.session.b;
        ec.z_2 list = this.params;
        v_2.b_2.a_2 callback = this.callback;
        x_2 controller = this.controller;
        v_2 accept = builder.a(controller, list, this.session.c, callback);
        ConnectionResultRunnable runnable = new ConnectionResultRunnable(this.session, controller, accept, enabled);
        session.e.execute(runnable);
    }
}
