/*
 * Captures six values so that one fixed call can run later, possibly on another thread. run reads
 * fields a and b from the captured pair and passes them to Y on the owner, followed by the
 * parameter, the session, the IOException and the boolean flag, in that order. Every field is
 * final, so each run repeats the same call with the same values.
 */
package app.media.clip;

import app.media.clip.a0_2;
import app.media.clip.p_2;
import app.media.clip.s_2;

import java.io.IOException;

public final class LoadErrorRunnable implements Runnable {
    public final a0_2.a_2 pair;
    public final a0_2 owner;
    public final p_2 param;
    public final s_2 session;
    public final IOException error;
    public final boolean cancelled;

    public LoadErrorRunnable(a0_2.a_2 pair_instance,
                                    a0_2 owner_instance,
                                    p_2 param_instance,
                                    s_2 session_instance,
                                    IOException exception,
                                    boolean wasCanceled) {
        this.pair = pair_instance;
        this.owner = owner_instance;
        this.param = param_instance;
        this.session = session_instance;
        this.error = exception;
        this.cancelled = wasCanceled;
    }

    @Override
    public void run() {
        this.owner.Y(this.pair.a, this.pair.b, this.param, this.session, this.error, this.cancelled);
    }
}
