/*
 * Defers one of several unrelated actions until run is called. The constructor stores four untyped
 * arguments and an opcode, and run casts the arguments back to the types the chosen branch expects
 * before delegating. Callers must pass arguments whose types match the opcode, or run fails with
 * ClassCastException. Opcode 1 is the only branch with logic of its own: it reads a future that
 * should already be complete and either passes a playing flag to a listener and registers that
 * listener, or passes the key to f0 on the holder's field a.
 */
package app.media.clip;

import android.app.Activity;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

import app.media.clip.a0_2;
import app.media.clip.p_2;
import app.media.clip.s_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureGetRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Chooses the branch in run. Values 0 to 2 select specific branches, and every other value,
     * including negatives, takes the default.
     */
    public final int opcode;

    public FutureGetRunnable(Object pair, Object loggerRef, Object item, Object session, int id) {
        this.opcode = id;
        this.first = pair;
        this.second = loggerRef;
        this.third = item;
        this.fourth = session;
    }

    @Override
    public void run() {
        Object f = this.first;
        Object s = this.second;
        Object t = this.third;
        Object fo = this.fourth;

        // The opcode selects which deferred action runs on the captured arguments.
        switch (this.opcode) {
            case 0: {
                a0_2.a_2 feedType = (a0_2.a_2) f;
                a0_2 feed = (a0_2) s;
                feed.j0(feedType.a, feedType.b, (p_2)t, (s_2)fo);
                return;
            }

            case 1: {
                androidx.media3.session.w_2 holder = (androidx.media3.session.w_2) f;
                Future future = (ic.n_2) s;
                androidx.media3.session.w_2.b_2 listener = (androidx.media3.session.w_2.b_2) t;
                androidx.media3.session.x_2 controller = (androidx.media3.session.x_2) fo;
                // holder.getClass() throws NullPointerException here if the holder is null, before
                // the future is read.
                holder.getClass();

                boolean isPlaying = false;
                try {
                    // A zero timeout means get returns only if the future has already completed.
                    // Otherwise TimeoutException sends control to the catch block.
                    androidx.media3.session.n_2 playerWrapper = (androidx.media3.session.n_2) future.get(0, TimeUnit.MILLISECONDS);
                    androidx.media3.session.n_2 current = holder.a(controller);
                    // The flag is true only when a current instance exists, v().q() is false and
                    // k() is not 1. A null from holder.a(controller) leaves it false.
                    if (current != null && !current.v().q() && current.k() != 1) {
                        isPlaying = true;
                    }
                    listener.i0(isPlaying);
                    playerWrapper.h0(listener);
                    return;
                } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                    holder.a.f0(controller);
                    return;
                }
            }

            case 2: {
                com.applovin.exoplayer2.h.q_2.a_2 player = (com.applovin.exoplayer2.h.q_2.a_2) f;
                com.applovin.exoplayer2.h.q_2 source = (com.applovin.exoplayer2.h.q_2) s;
                j_2 timer = (j_2) t;
                com.applovin.exoplayer2.h.m_2 infoBuffer = (com.applovin.exoplayer2.h.m_2) fo;
                com.applovin.exoplayer2.h.q_2.a_2.b(player, source, timer, infoBuffer);
                return;
            }

            default: {
                com.applovin.impl.mediation.g_2 loader = (com.applovin.impl.mediation.g_2) f;
                Runnable action = (Runnable) s;
                MaxAdapterInitializationParameters params = (MaxAdapterInitializationParameters) t;
                Activity activity = (Activity) fo;
                com.applovin.impl.mediation.g_2.g(loader, action, params, activity);
            }
        }
    }
}
