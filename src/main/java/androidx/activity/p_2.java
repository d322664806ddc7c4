/*
 * Puts many one-shot actions behind one Runnable. The target and an integer selector are stored at
 * construction, and run() picks one branch, casts the target and acts on it. Several branches test
 * state on the target first, such as a counter, a boolean flag or a bit mask, so whether they do
 * anything depends on when run() executes. The first branch performs a back press and tolerates
 * two framework failures that can occur after the activity has saved its state or lost its
 * fragment host.
 */
package androidx.activity;

import app.callbacks.p0_2;

import android.content.Context;

import app.dispatch.h0_2;

import com.applovin.impl.sdk.utils.j_2;
import com.google.android.material.carousel.CarouselLayoutManager;

import app.media.clip.k0_2;

import java.util.Map;
import java.util.Set;

import m8.b1_2;

import app.dispatch5.a1_2;

// Runs one of several merged callbacks on the object in b, selected by a.
public final class p_2 implements Runnable {
    /**
     * Selector read once per run(). Any value without its own case, including 27, a negative value
     * or anything above 28, falls through to the default branch.
     */
    public final int a;
    public final Object b;

    /**
     * Like the neighbouring l_2, this takes the target first and the selector second.
     */
    public p_2(Object target, int opcode) {
        this.a = opcode;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                {
                    ComponentActivity activity = (ComponentActivity) b;
                    wk.k_2.e(activity, "this$0");
                    // Each catch rethrows unless the exception's message matches the text given:
                    // one covers a back press after onSaveInstanceState, the other a fragment host
                    // whose handler lookup hit a null reference. Any other IllegalStateException
                    // or NullPointerException still propagates.
                    try {
                        ComponentActivity.access$onBackPressed$s1027565324(activity);
                    } catch (IllegalStateException exception) {
                        if (!wk.k_2.a(exception.getMessage(),
                                "Can not perform this action after onSaveInstanceState"))
                            throw exception;
                    } catch (NullPointerException exception) {
                        if (!wk.k_2.a(exception.getMessage(),
                                "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"))
                            throw exception;
                    }
                    return;
                }
            case 1:
                {
                    k_2.h(b);
                    int ignored = a1_2.a;
                    throw null;
                }
            case 2:
                {
                    p0_2 collector = (p0_2) b;
                    // A single event time is used both to build the event object and to record
                    // event 1028, and f.d() is called only after the record is written.
                    a2.b_2.a_2 eventTime = collector.l0();
                    collector.w0(eventTime, 1028, new a2.d0_2(eventTime, 0));
                    collector.f.d();
                    return;
                }
            case 3:
                {
                    b2.z_2 renderer = (b2.z_2) b;
                    // Acts only once k0 has reached 300000. It then sets l1 on the owner reached
                    // through s and resets k0 to 0, so the next trigger needs another 300000; for
                    // example, 299999 does nothing and 300000 sets the flag.
                    if (renderer.k0 >= 300000L) {
                        h0_2.b_2 obj = (h0_2.b_2) renderer.s;
                        obj.this$0.l1 = true;
                        renderer.k0 = 0L;
                    }
                    return;
                }
            case 4:
                {
                    e2.f_2 callback = (e2.f_2) b;
                    // Under the target's lock, and only while m is false, the counter l is
                    // decremented. Exactly 0 calls a(), and a value below 0 passes a new
                    // IllegalStateException to b(). For example, l = 2 needs two runs to call a(),
                    // and a third run reaches -1.
                    synchronized (callback.a) {
                        if (!callback.m) {
                            callback.l = callback.l - 1L;
                            if (callback.l <= 0L)
                                if (callback.l < 0L) {
                                    callback.b(new IllegalStateException());
                                } else {
                                    callback.a();
                                }
                        }
                    }
                    return;
                }
            case 5:
                {
                    g2.f0_2 period = (g2.f0_2) b;
                    // Nothing happens once N is set. Otherwise getClass() makes a null r fail with
                    // NullPointerException before a() is called on it with the period.
                    if (period.N)
                        return;
                    k0_2.a_2 obj = period.r;
                    obj.getClass();
                    obj.a(period);
                    return;
                }
            case 6:
                ((androidx.media3.session.n_2) b).release();
                return;
            case 7:
                wk.k_2.e((g4.k_2) b, "this$0");
                throw null;
            case 8:
                wk.k_2.e((g4.m_2) b, "this$0");
                throw null;
            case 9:
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) b);
                return;
            case 10:
                com.applovin.exoplayer2.ui.d_2.a((com.applovin.exoplayer2.ui.d_2) b);
                return;
            case 11:
                com.applovin.impl.adview.b_2.r((com.applovin.impl.adview.b_2) b);
                return;
            case 12:
                com.applovin.impl.mediation.d.e_2.l((com.applovin.impl.mediation.d.e_2) b);
                return;
            case 13:
                com.applovin.impl.mediation.debugger.b_2.d((com.applovin.impl.mediation.debugger.b_2) b);
                return;
            case 14:
                com.applovin.impl.sdk.a.b_2.e((com.applovin.impl.sdk.a.b_2) b);
                return;
            case 15:
                com.applovin.impl.sdk.a.f_2.b((com.applovin.impl.sdk.a.f_2) b);
                return;
            case 16:
                com.applovin.impl.sdk.a.g_2.u((com.applovin.impl.sdk.a.g_2) b);
                return;
            case 17:
                com.applovin.impl.sdk.b.b_2.d((com.applovin.impl.sdk.b.b_2) b);
                return;
            case 18:
                com.applovin.impl.sdk.e_2.a((com.applovin.impl.sdk.e_2) b);
                return;
            case 19:
                com.applovin.impl.sdk.g_2.k((com.applovin.impl.sdk.g_2) b);
                return;
            case 20:
                com.applovin.impl.sdk.n_2.h((com.applovin.impl.sdk.n_2) b);
                return;
            case 21:
                j_2.a((Context) b);
                return;
            case 22:
                com.applovin.impl.sdk.utils.u_2.h((com.applovin.impl.sdk.utils.u_2.a_2) b);
                return;
            case 23:
                {
                    b1_2 task = (b1_2) b;
                    int ignored = b1_2.b_2.b;
                    task.c();
                    return;
                }
            case 24:
                {
                    m9.b_2 owner = ((m9.b_2.c_2) b).this$0;
                    // Calls a() on the enclosing owner only when g is non-null and at least one of
                    // the two lowest bits of f is set. For example, f = 4 skips the call, while f
                    // = 1, 2 or 3 makes it.
                    if (owner.g != null && (owner.f & 3) != 0) {
                        owner.a();
                    }
                    return;
                }
            case 25:
                {
                    n9.y_2 period = (n9.y_2) b;
                    Map<String, String> ignored = n9.y_2.M;
                    period.z();
                    return;
                }
            case 26:
                {
                    t9.n_2 player = (t9.n_2) b;
                    Set<Integer> ignored = t9.n_2.Y;
                    player.D();
                    return;
                }
            case 28:
                ((CarouselLayoutManager) b).i1();
                return;
            default:
                // Reached for selector 29 and for every value without a case above, so b must then
                // be a com.inmobi.ads.controllers.b_2.
                com.inmobi.ads.controllers.b_2.a((com.inmobi.ads.controllers.b_2) b);
                return;
        }
    }
}
