/*
 * Bundles a deferred action as an opcode plus four untyped arguments, so that run can later cast
 * them back and execute the matching branch. Callers must supply the argument types that the
 * chosen opcode casts to. Values 0 to 6 select named branches, and any other opcode takes the
 * default. Most branches only forward to another method. Opcode 1 sends only after a check, opcode
 * 5 looks up a registered transport backend and reports the outcome to a listener, and the default
 * branch tears down a held view and dialog.
 */
package app.media.clip;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.media3.session.i;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.sdk.AppLovinAd;

import app.media.clip.a0_2;
import app.media.clip.p_2;
import app.media.clip.s_2;

import app.ads2.ef_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.logging.Logger;

public final class MixedActionRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int opcode;

    public MixedActionRunnable(Object f, Object s, Object t, Object fourthObj, int op) {
        this.opcode = op;
        this.first = f;
        this.second = s;
        this.third = t;
        this.fourth = fourthObj;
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
                a0_2.a_2 state = (a0_2.a_2) f;
                a0_2 feed = (a0_2) s;
                feed.W(state.a, state.b, (p_2)t, (s_2)fo);
                return;
            }

            case 1: {
                androidx.media3.session.s_2 sessionStub = (androidx.media3.session.s_2) f;
                androidx.media3.session.x_2.e_2 key = (androidx.media3.session.x_2.e_2) s;
                Bundle args = (Bundle) t;
                String sessionId = (String) fo;
                // The call runs only when k on the stub's field l returns true for the value 50001
                // and this key. Otherwise the action is dropped without any report.
                if (sessionStub.l.k(50001, key)) {
                    androidx.media3.session.u_2 mediaController = sessionStub.n;
                    // The Bundle passes through i.j together with the controller's field f, and E
                    // then receives the key, the id string and that converted value.
                    mediaController.E(key, sessionId, i.j(mediaController.f, args));
                }
                return;
            }

            case 2: {
                com.applovin.exoplayer2.h.q_2.a_2 player = (com.applovin.exoplayer2.h.q_2.a_2) f;
                com.applovin.exoplayer2.h.q_2 source = (com.applovin.exoplayer2.h.q_2) s;
                j_2 timer = (j_2) t;
                com.applovin.exoplayer2.h.m_2 infoBuffer = (com.applovin.exoplayer2.h.m_2) fo;
                com.applovin.exoplayer2.h.q_2.a_2.e(player, source, timer, infoBuffer);
                return;
            }

            case 3: {
                AppLovinAdViewEventListener listener = (AppLovinAdViewEventListener) f;
                AppLovinAd ad = (AppLovinAd) s;
                AppLovinAdView adView = (AppLovinAdView) t;
                AppLovinAdViewDisplayErrorCode errorCode = (AppLovinAdViewDisplayErrorCode) fo;
                com.applovin.impl.sdk.utils.m_2.r(listener, ad, adView, errorCode);
                return;
            }

            case 4: {
                f6.a_2 vs = (f6.a_2) f;
                i6.b0_2 ch = (i6.b0_2) s;
                String str1 = (String) t;
                String str2 = (String) fo;
                wk.k_2.e(vs, "$ad");
                wk.k_2.e(ch, "this$0");
                wk.k_2.e(str1, "$location");
                // Only an ad of type f6.d_2 supplies dimensions. It is cast to ViewGroup and
                // wrapped with its width and height; any other ad passes null as the last argument
                // to b.
                if (vs instanceof f6.d_2) {
                    int sizeX = ((f6.d_2) vs).getBannerWidth();
                    int sizeY = ((f6.d_2) vs).getBannerHeight();
                    ch.a.b(str1, ch, str2, new ef_2((ViewGroup) vs, sizeX, sizeY));
                } else {
                    ch.a.b(str1, ch, str2, (ef_2) null);
                }
                return;
            }

            case 5: {
                g8.a_2 transporter = (g8.a_2) f;
                b8.t_2 transportContext = (b8.t_2) s;
                y7.h_2 listener = (y7.h_2) t;
                b8.o_2 channel = (b8.o_2) fo;
                Logger logger_g = g8.a_2.f;
                transporter.getClass();
                Logger logger2 = g8.a_2.f;
                // Each path reports to listener.e. An unregistered backend name gives an
                // IllegalArgumentException, a completed hand-off gives null, and an exception
                // thrown during lookup or hand-off gives that exception.
                try {
                    c8.l_2 basePayload = transporter.c.get(transportContext.b());
                    if (basePayload == null) {
                        String str3 = String.format("Transport backend '%s' is not registered", transportContext.b());
                        logger2.warning(str3);
                        listener.e(new IllegalArgumentException(str3));
                        return;
                    }
                    b8.h_2 finalPayload = basePayload.a(channel);
                    // listener.e(null) runs right after the converted payload is handed to a on
                    // field e. It therefore only reports that this hand-off returned without
                    // throwing.
                    transporter.e.a(new com.applovin.impl.mediation.debugger.ui.a.i(transporter, transportContext, finalPayload));
                    listener.e(null);
                } catch (Exception exDispatch) {
                    logger2.warning("Error scheduling event " + exDispatch.getMessage());
                    listener.e(exDispatch);
                }
                return;
            }

            case 6: {
                n9.u_2.a_2 state_logic = (n9.u_2.a_2) f;
                n9.u_2 forecaster = (n9.u_2) s;
                n9.n_2 func_logic = (n9.n_2) t;
                n9.q_2 callback_logic = (n9.q_2) fo;
                forecaster.K(state_logic.a, state_logic.b, func_logic, callback_logic);
                return;
            }

            default: {
                ComponentActivity contextAlert = (oh.e_2) f;
                androidx.lifecycle.m_2 tracker = (androidx.lifecycle.m_2) s;
                lf.b0_2 popup = (lf.b0_2) t;
                he.o_2 snapshot2 = (he.o_2) fo;
                wk.k_2.e(contextAlert, "$activity");
                wk.k_2.e(tracker, "$lifeCycleObserver");
                wk.k_2.e(popup, "this$0");
                wk.k_2.e(snapshot2, "$token");
                // Teardown starts here: c on the activity's lifecycle receives the observer, flag
                // c is set to true, d runs on i_3, field a is cleared and the token's callback is
                // invoked, all before the view is touched.
                contextAlert.getLifecycle().c(tracker);
                popup.c.set(true);
                popup.i_3.d();
                popup.a = null;
                snapshot2.a.invoke();
                ne.a_2 fragment2 = popup.d;
                if (fragment2 != null) {
                    // A view already in state Destroyed is not torn down again. Instead, an
                    // adDestroyError event carrying the error text is emitted through he.p_2.b
                    // with the view's field o.
                    if (fragment2.m == me.b_2.b_3.Destroyed) {
                        HashMap<WeakReference<Object>, he.p_2.a_2> bridgeMap2 = he.p_2.a;
                        he.p_2.b("adDestroyError", true, fragment2.o,
                                kk.g0_2.R0(new jk.j_2("error", "ad already destroyed")));
                    } else {
                        // In state None the inner view l is not removed. Any other non-Destroyed
                        // state removes it. Then k runs and the state becomes Destroyed, so a
                        // later run on the same view takes the error branch.
                        if (fragment2.m != me.b_2.b_3.None) {
                            fragment2.removeView(fragment2.l);
                        }
                        fragment2.k();
                        fragment2.m = me.b_2.b_3.Destroyed;
                    }
                }
                // Clearing d, e and g means a repeated run finds them null and skips the view and
                // dialog steps. The steps before the view still run again.
                popup.d = null;
                popup.e = null;
                Dialog fragment = popup.g;
                if (fragment != null) {
                    fragment.dismiss();
                }
                popup.g = null;
                lf.b0_2.f("Destroying");
            }
        }
    }
}
