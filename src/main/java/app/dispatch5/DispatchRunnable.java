/*
 * Packages a target and up to three arguments into a Runnable whose `kind` picks one of five
 * deferred actions when it runs. Kinds 0 and 3 unpack a Pair into an Integer and a period id and
 * forward load-event data through the target's enclosing instance. Kind 1 sends a custom session
 * command, kind 2 reports an ad show request to a callback, and any other kind forwards through a
 * dispatcher given in arg1. The argument casts depend on kind, so whoever builds the runnable must
 * supply matching types.
 */
package app.dispatch5;

import android.os.Bundle;
import android.util.Pair;

import app.ads2.AdApiCallbackSender;

import java.util.Iterator;

import app.dispatch3.l3_2;
import app.dispatch3.m3_2;
import app.dispatch3.p3_2;
import app.dispatch3.t1_2;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public DispatchRunnable(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Shared across branches: case 1 stores the matching command here, and case 2 uses it as a
        // marker that the callback was called. It starts null for both.
        Object result = null;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch (kind) {
            case 0: {
                androidx.media3.exoplayer.m_2.a_2 forwardingListener = (androidx.media3.exoplayer.m_2.a_2) target;
                Pair pair = (Pair) arg1;
                g2.p_2 loadEventInfo = (g2.p_2) arg2;
                g2.s_2 mediaLoadData = (g2.s_2) arg3;
                forwardingListener.this$0.h.W((Integer) pair.first, (g2.u_2.b_2) pair.second, loadEventInfo, mediaLoadData);
                return;
            }
            case 1: {
                androidx.media3.session.n_2 controller = (androidx.media3.session.n_2) arg1;
                String str = (String) arg2;
                Bundle bundle = (Bundle) arg3;
                // Look for a custom command with the given action among the available commands
                Iterator iterator = controller.R0().a.l_5();
                while (iterator.hasNext()) {
                    l3_2 command = (l3_2) iterator.next();
                    // A command matches only when its a is 0 and its b equals the action string.
                    // The first match ends the search, and with no match nothing is sent.
                    if (command.a == 0 && command.b.equals(str)) {
                        result = command;
                        break;
                    }
                }
                if (result != null) {
                    m3_2 currentSessionCommands = controller.R0();
                    // R0() is read again, and the found command must still be in that fresh set
                    // before anything is sent.
                    if (currentSessionCommands.a.contains(result)) {
                        l3_2 customCommand = new l3_2(str, bundle);
                        Bundle bundleEmpty = Bundle.EMPTY;
                        controller.V0();
                        androidx.media3.session.n_2.c_2 controllerImpl = controller.c;
                        ic.n_2 future;
                        // When not connected, no request is made. The future is instead created
                        // already completed with a p3_2 carrying -100, so the listener below still
                        // runs.
                        if (controllerImpl.isConnected()) {
                            future = controllerImpl.Q0(customCommand, bundleEmpty);
                        } else {
                            p3_2 disconnectedResult = new p3_2(-100);
                            future = new ic.k_2<>(disconnectedResult);
                        }
                        t1_2 resultCallback = new t1_2(str);
                        ic.d_2 directExecutor = ic.d_2.INSTANCE;
                        // The t1_2 built from the action string is attached on the shared ic.d_2
                        // instance in both the connected and the disconnected paths.
                        future.addListener(new ic.i.a_2<>(future, resultCallback), directExecutor);
                    }
                }
                return;
            }
            case 2: {
                app.adunit.AdUnit adUnit = (app.adunit.AdUnit) target;
                app.adcallback.AdCallback callback = (app.adcallback.AdCallback) arg1;
                // A null ad unit skips everything, including the log. A null callback leaves
                // result null, so the missing-callback line is logged with the unit's name.
                if (adUnit != null) {
                    if (callback != null) {
                        callback.onAdRequestedToShow();
                        result = jk.z_2.a;
                    }
                    if (result == null) {
                        wk.k_2.e("Callback missing for " + AdApiCallbackSender.nameOf(adUnit) + " on onAdRequestedToShow", "msg");
                    }
                    jk.z_2 unit = jk.z_2.a;
                }
                return;
            }
            case 3: {
                m8.k0_2.a_2 forwardingListener = (m8.k0_2.a_2) target;
                Pair pair = (Pair) arg1;
                n9.n_2 loadEventInfo = (n9.n_2) arg2;
                n9.q_2 mediaLoadData = (n9.q_2) arg3;
                forwardingListener.this$0.h.K((Integer) pair.first, (n9.t_2.b_2) pair.second, loadEventInfo, mediaLoadData);
                return;
            }
            default: {
                n9.u_2.a_2 listenerAndHandler = (n9.u_2.a_2) target;
                n9.u_2 dispatcher = (n9.u_2) arg1;
                n9.t_2.b_2 mediaPeriodId = (n9.t_2.b_2) arg2;
                n9.q_2 mediaLoadData = (n9.q_2) arg3;
                // Only field a of the listener pair is passed on, together with the period id and
                // the load data.
                dispatcher.h0(listenerAndHandler.a, mediaPeriodId, mediaLoadData);
                return;
            }
        }
    }
}
