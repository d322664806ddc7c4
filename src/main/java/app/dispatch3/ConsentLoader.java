/*
 * Callback whose four fields are cast differently by each interface method. apply turns a session
 * result into a future of a session result, forwarding a custom command to the session when a flag
 * in the result is set. onClick forwards a debugger list click with the stored objects.
 * onConsentInfoUpdateSuccess loads a consent form through the manager's provider using a
 * ConsentFormLoader. apply_2 runs a stored SQL query and reads its rows through EventStatsReader.
 */
package app.dispatch3;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.ump.ConsentInformation;

import java.util.Map;

import ads.mediation.ConsentManager;

public final class ConsentLoader implements ic.c_2, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, i8.l_2.a_2,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final Object target;
    public final Object settings;
    public final Object activity;
    public final Object consentCallback;

    public ConsentLoader(Object context, Object settings, Object activity, Object consentCallback) {
        this.target = context;
        this.settings = settings;
        this.activity = activity;
        this.consentCallback = consentCallback;
    }

    @Override
    public final ic.n_2 apply(Object o) {
        androidx.media3.session.x_2.e_2 context = (androidx.media3.session.x_2.e_2) target;
        androidx.media3.session.x_2 settings1 = (androidx.media3.session.r_2.b_2) settings;
        String activity1 = (String) activity;
        androidx.media3.session.r_2.a_2 callback = (androidx.media3.session.r_2.a_2) consentCallback;
        androidx.media3.session.j_2 result = (androidx.media3.session.j_2) o;
        // Only result code 0 with a non-null payload whose flag q is TRUE reaches the success
        // path. Everything else falls through to the error response below.
        if (result.a == 0) {
            Object c1 = result.c;
            if (c1 != null) {
                Boolean q = ((s1.r_2) c1).d.q;
                if (q != null && q) {
                    // A zero b on the controller info skips forwarding the command but still
                    // returns success.
                    if (context.b != 0) {
                        settings1.getClass();
                        androidx.media3.session.u_2 sessionImpl = (androidx.media3.session.u_2) settings1.a;
                        // A null or empty command string is rejected with IllegalArgumentException
                        // before anything is sent.
                        if (TextUtils.isEmpty(activity1)) {
                            throw new IllegalArgumentException();
                        }
                        // c is skipped only when z is set, l accepts the controller and h returns
                        // null. When h returns an info, that info replaces the original controller
                        // for the call.
                        if (!sessionImpl.z || !sessionImpl.l(context) || (context = sessionImpl.h()) != null) {
                            sessionImpl.c(context, new a2.e_2(sessionImpl, activity1, callback));
                        }
                    }
                    // The success response is built with code 0 and the current
                    // SystemClock.elapsedRealtime value.
                    androidx.media3.session.j_2 response = new androidx.media3.session.j_2<>(0,
                            SystemClock.elapsedRealtime(), null, null, null, 1);
                    return new ic.k_2<>(response);
                }
            }
        }
        int resultCode = result.a;
        // A code of 0 that failed the payload checks is reported as -3, while a non-zero code
        // passes through unchanged; for example, result.a of -2 yields j_2.b(-2).
        androidx.media3.session.j_2 response = androidx.media3.session.j_2.b(resultCode == 0 ? -3 : resultCode);
        return new ic.k_2<>(response);
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 a_,
            com.applovin.impl.mediation.debugger.ui.d.c_2 c_) {
        com.applovin.impl.mediation.debugger.ui.a.a_2.d((com.applovin.impl.mediation.debugger.ui.a.a_2) target,
                (com.applovin.impl.sdk.n_2) settings, (com.applovin.impl.mediation.debugger.b.a.a_2) activity,
                (com.applovin.impl.mediation.debugger.b.a.b_2) consentCallback, a_, c_);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentInformation info = (ConsentInformation) target;
        ConsentManager manager = (ConsentManager) settings;
        Activity activity1 = (Activity) activity;
        vk.a_2 callback = (vk.a_2) consentCallback;
        wk.k_2.e(info, "$info");
        wk.k_2.e(manager, "this$0");
        wk.k_2.e(activity1, "$activity");
        // When no form is available, the flow ends at once by invoking the callback, if there is
        // one.
        if (info.isConsentFormAvailable()) {
            ConsentFormLoader loader = new ConsentFormLoader(manager, info, activity1, callback);
            // The loader is the success listener for load; the s0.n0 built from the callback and
            // 21 is passed alongside it.
            s0.n0 adapter = new s0.n0(callback, 21);
            manager.provider.load(activity1, loader, adapter);
        } else if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final Object apply_2(Object o) {
        i8.l_2 store = (i8.l_2) target;
        String activity1 = (String) activity;
        Map map = (Map) settings;
        e8.a_2.a_3 builder = (e8.a_2.a_3) consentCallback;
        SQLiteDatabase database = (SQLiteDatabase) o;

        y7.b_2 logger = i8.l_2.f;
        store.getClass();

        // The query text comes from the activity field and takes no bind arguments. An
        // EventStatsReader sharing the same store, map and builder is handed to q along with the
        // cursor.
        return (e8.a_2) i8.l_2.q(
                database.rawQuery(activity1, new String[0]),
                new EventStatsReader(store, map, builder));
    }

}
