/*
 * Stores an opcode and four untyped arguments so that run can later execute one of several
 * deferred actions, casting each argument to the type its branch expects. Values 0 to 5 select
 * named branches, and any other opcode takes the default. Opcode 1 calls d on fields F and G when
 * the completed future gives no result with code 0. Opcode 2 completes a result future with null,
 * or with the error thrown by the executor. When m() is already true it completes with null and
 * skips the executor entirely.
 */
package app.media.clip;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.media3.session.j_2;

import app.media.clip.a0_2;
import app.media.clip.p_2;
import app.media.clip.s_2;

import app.ads2.z1_2;

public final class ResultActionRunnable implements Runnable {
    public final int opcode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ResultActionRunnable(Object f, Object s, Object t, Object fo, int op) {
        this.opcode = op;
        this.first = f;
        this.second = s;
        this.third = t;
        this.fourth = fo;
    }

    @Override
    public void run() {
        Object f = this.first;
        Object s = this.second;
        Object t = this.third;
        Object fo = this.fourth;
        jk.z_2 secondCheck = null;
        // The opcode selects which deferred action runs on the captured arguments.
        switch (this.opcode) {
            case 0: {
                a0_2.a_2 state = (a0_2.a_2) f;
                a0_2 feed = (a0_2) s;
                feed.a0(state.a, state.b, (p_2)t, (s_2)fo);
                return;
            }

            case 1: {
                androidx.media3.session.u_2 mediaSession = (androidx.media3.session.u_2) f;
                ic.n_2 connectionFuture = (ic.n_2) s;
                androidx.media3.session.x_2.e_2 key = (androidx.media3.session.x_2.e_2) t;
                String sessionId = (String) fo;
                int i = androidx.media3.session.u_2.I;
                mediaSession.getClass();
                // A null result and a result whose field a is nonzero are handled alike: both lead
                // to the two d calls below. For example, a result with a equal to 0 skips them.
                j_2 connectionResult = (j_2) androidx.media3.session.u_2.F(connectionFuture);
                if (connectionResult == null || connectionResult.a != 0) {
                    androidx.media3.session.x_2.d_2 identity = key.e;
                    // identity.getClass() throws NullPointerException if key.e is null, before
                    // either d call runs.
                    identity.getClass();
                    mediaSession.F.d(sessionId, key);
                    mediaSession.G.d(identity, sessionId);
                }
                return;
            }

            case 2: {
                androidx.media3.session.y_2 playerWrapper = (androidx.media3.session.y_2) f;
                ic.r_2 result = (ic.r_2) s;
                v1.g_2 executor = (v1.g_2) t;
                ic.n_2 sessionFuture = (ic.n_2) fo;
                int i_2 = androidx.media3.session.d0_2.h;
                // When m() is true the executor is never called, yet the result still completes
                // with null, so whatever waits on it is released.
                if (playerWrapper.m()) {
                    result.m(null);
                    return;
                }
                try {
                    executor.accept(sessionFuture);
                    result.m(null);
                } catch (Throwable throwable) {
                    result.n(throwable);
                }
                return;
            }

            case 3: {
                com.applovin.impl.mediation.g_2 adapter = (com.applovin.impl.mediation.g_2) f;
                ViewGroup container = (ViewGroup) s;
                androidx.lifecycle.h_2 lifecycleOwner = (androidx.lifecycle.h_2) t;
                Activity activity = (Activity) fo;
                com.applovin.impl.mediation.g_2.l(adapter, container, lifecycleOwner, activity);
                return;
            }

            case 4: {
                f6.a_2 ad = (f6.a_2) f;
                g6.a_2 callback = (g6.a_2) s;
                wk.k_2.e((z1_2) fo, "this$0");
                // A null ad does nothing. With a callback present, c runs and secondCheck becomes
                // non-null. Without one, secondCheck stays null and a message naming the ad for
                // onImpressionRecorded is built.
                if (ad != null) {
                    if (callback != null) {
                        callback.c();
                        secondCheck = jk.z_2.a;
                    }
                    if (secondCheck == null) {
                        wk.k_2.e("Callback missing for " + z1_2.b(ad) + " on onImpressionRecorded", "msg");
                    }
                    secondCheck = jk.z_2.a;
                }
                return;
            }

            case 5: {
                m8.k0_2.a_2 ad_recovery = (m8.k0_2.a_2) f;
                Pair pair = (Pair) s;
                n9.n_2 future = (n9.n_2) t;
                n9.q_2 session = (n9.q_2) fo;
                // This matches MultiActionRunnable opcode 7, except that J also receives the
                // future argument before the session.
                ad_recovery.this$0.h.J((Integer) pair.first, (n9.t_2.b_2) pair.second, future, session);
                return;
            }

            default: {
                n9.u_2.a_2 state_logic = (n9.u_2.a_2) f;
                n9.u_2 forecaster = (n9.u_2) s;
                n9.n_2 f_logic = (n9.n_2) t;
                n9.q_2 callback_logic = (n9.q_2) fo;
                forecaster.h(state_logic.a, state_logic.b, f_logic, callback_logic);
                return;
            }
        }
    }
}
