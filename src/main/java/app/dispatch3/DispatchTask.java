/*
 * Runnable whose state value selects one of six unrelated jobs. The general constructor takes the
 * state as an argument, while the session constructor fixes it at 0. The fields are untyped and
 * each branch casts them to its own types, so the objects passed must match the chosen state.
 */
package app.dispatch3;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.vungle.ads.internal.load.c_2$c;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask implements Runnable {

    public final int state;
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final Object callback;

    public DispatchTask(androidx.media3.session.b_2 target, AtomicBoolean argument, androidx.media3.session.b_2.b_3 extra, AtomicBoolean callback) {
        this.state = 0;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (state) {
            case 0: {
                androidx.media3.session.b_2 session = (androidx.media3.session.b_2) target;
                AtomicBoolean cancelled = (AtomicBoolean) argument;
                androidx.media3.session.b_2.b_3 item = (androidx.media3.session.b_2.b_3) extra;
                AtomicBoolean done = (AtomicBoolean) callback;

                // Testing the flag and acting while holding session.a's monitor makes the check
                // and the call to c one step for any code locking the same object. If cancelled is
                // already set, c is skipped and done is set instead.
                synchronized (session.a) {
                    if (!cancelled.get()) {
                        session.c(item);
                    } else {
                        done.set(true);
                    }
                }
                break;
            }
            case 1: {
                androidx.media3.session.s_2 service = (androidx.media3.session.s_2) target;
                androidx.media3.session.x_2.e_2 controller = (androidx.media3.session.x_2.e_2) argument;
                androidx.media3.session.legacy.c_2.i result = (androidx.media3.session.legacy.c_2.i) callback;
                String mediaId = (String) extra;

                int sessionVersion = androidx.media3.session.s_2.o;
                // If l.k rejects code 50004 for this controller, result is completed with null at
                // once and no lookup happens.
                if (!service.l.k(50004, controller)) {
                    result.f(null);
                } else {
                    androidx.media3.session.u_2 sessionImpl = service.n;
                    // The lookup uses the info resolved by x, while the listener added below still
                    // receives the original controller.
                    androidx.media3.session.x_2.e_2 info = sessionImpl.x(controller);
                    ic.k_2 future = sessionImpl.E.f(sessionImpl.D, info, mediaId);
                    // This listener on the raw future runs through an l2.a_2 executor bound to
                    // sessionImpl, separately from the transformed path that feeds result.
                    future.addListener(new v1.c0_2(sessionImpl, future, controller), new l2.a_2(sessionImpl, 1));

                    // R maps the future through a z1.y_2 bound to the service, and the mapped
                    // future then delivers its value to result.
                    ic.a_2.i transformed = v1.f0_2.R(future, new z1.y_2(service, 9));
                    transformed.addListener(new z1.r0_2(6, transformed, result), ic.d_2.INSTANCE);
                }
                break;
            }
            case 2: {
                com.applovin.impl.adview.q_2 target1 = (com.applovin.impl.adview.q_2) target;
                ViewGroup argument1 = (ViewGroup) argument;
                com.applovin.impl.adview.q_2.a(target1, (Context) callback, (AppLovinFullscreenAdViewObserver) extra, argument1);
                break;
            }
            case 3: {
                m8.k0_2.a_2 holder = (m8.k0_2.a_2) target;
                Pair pair = (Pair) argument;
                n9.n_2 request = (n9.n_2) callback;
                n9.q_2 result = (n9.q_2) extra;

                // The pair carries an Integer first and an n9.t_2.b_2 second; both go with request
                // and result to h on the outer object's h field.
                holder.this$0.h.h((Integer) pair.first, (n9.t_2.b_2) pair.second, request, result);
                break;
            }
            case 4: {
                n9.u_2.a_2 params = (n9.u_2.a_2) target;
                n9.u_2 session = (n9.u_2) argument;
                n9.n_2 request = (n9.n_2) callback;
                n9.q_2 result = (n9.q_2) extra;
                session.J(params.a, params.b, request, result);
                break;
            }
            default:
                // Every state other than 0 to 4 reaches this static b call.
                c_2$c.b((File) target, (c_2$c) argument, (com.vungle.ads.internal.downloader.c_2) callback, (com.vungle.ads.internal.load.c_2) extra);
                break;
        }
    }

    /**
     * This constructor takes callback before extra, the reverse of the session constructor, which
     * takes extra then callback.
     */
    public DispatchTask(Object target, Object argument, Object callback, Object extra, int state) {
        this.state = state;
        this.target = target;
        this.argument = argument;
        this.callback = callback;
        this.extra = extra;
    }

}
