/*
 * A Runnable that reads a result from the future through u_2.F. When a result is present, it hands
 * that result to the controller's B with the callback, and then to u_2.G with the sequence number.
 */
package app.dispatch3;

import androidx.media3.session.j_2;
import androidx.media3.session.u_2;
import androidx.media3.session.x_2;

public final class ControllerResultRunnable implements Runnable {

    public final u_2 controller;
    public final ic.n_2 resultFuture;
    public final x_2.e_2 callback;
    public final int sequence;

    public ControllerResultRunnable(u_2 controller, ic.n_2 resultFuture, x_2.e_2 callback, int sequence) {
        this.controller = controller;
        this.resultFuture = resultFuture;
        this.callback = callback;
        this.sequence = sequence;
    }

    @Override
    public void run() {

        u_2 controller = this.controller;
        // A null controller fails here with NullPointerException before the future is read.
        controller.getClass();

        j_2 result = (j_2) u_2.F(resultFuture);
        // A null result skips both calls, so neither B nor G runs for this sequence.
        if (result != null) {
            controller.B(callback, result);
            u_2.G(sequence, result);
        }
    }
}
