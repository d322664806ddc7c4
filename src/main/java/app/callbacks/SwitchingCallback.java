package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.media3.session.MediaControllerImplLegacy;
import androidx.media3.session.legacy.MediaDescriptionCompat;
import androidx.preference.Preference;

import app.callbacks.b_2;
import actions.SwitchingAction;
import app.dispatch5.CallbackAdapter;
import billing.BillingException;
import billing.PurchaseInfo;
import com.android.billingclient.api.Purchase;
import com.applovin.exoplayer2.an_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.vanniktech.feature.preferences.ColorPreference;
import com.vanniktech.feature.preferences.ColorPreferencePickerActivity;
import com.vanniktech.feature.preferences.VanniktechPreference;
import com.vanniktech.feature.rssreader.preferences.RssReaderExportPreference;
import com.vanniktech.ui.ContextUtils;
import app.export2.ExportErrorHandler;
import app.export2.ExportResultHandler;
import app.export2.ExportTask;
import app.callbacks2.SwitchingListener;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Shared implementation of several callbacks; {@code kind} selects the behaviour and
 * {@code target}/{@code arg} hold the captured values.
 */
public final class SwitchingCallback implements v1.o_2.a_2, androidx.media3.session.p_2.c_2, v1.g_2,
        androidx.media3.session.y_2.f_2, androidx.media3.session.z_2.g_2, androidx.media3.session.d0_2.e_2,
        com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.impl.sdk.utils.b_2.a_2, oa.o_2.a_2, Preference.d_2, dj.p_2 {

    /**
     * kind picks the branch in every method that switches on it, and target and arg are cast to
     * that branch's types, so a kind built with the wrong objects fails with ClassCastException
     * only when the callback fires.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public SwitchingCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Billing query result handler. Response code 0 expands each purchase through converter, emits
     * every resulting item, then completes the emitter; any other code goes to the emitter as a
     * BillingException instead.
     */
    public final void a(com.android.billingclient.api.a_2 billingResult, List list) {
        vk.l_2 converter = (vk.l_2) this.target;
        dj.h_2 emitter = (dj.h_2) this.arg;
        wk.k_2.e(converter, "$converter");
        wk.k_2.e(emitter, "$emitter");
        wk.k_2.e(billingResult, "billingResult");
        if (billingResult.a == 0) {
            Collection collection = (Collection)list;
            // A null or empty purchase list skips the loop but still completes the emitter, so "no
            // purchases" ends normally rather than as an error.
            if (collection != null && !collection.isEmpty()) {
                Iterator iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) break;
                    Object item = iterator.next();
                    Iterable iterable2 = (Iterable) converter.invoke((Purchase) item);
                    Iterator inner = iterable2.iterator();
                    while (inner.hasNext()) ((rj.e_2.a_2) emitter).f(inner.next());
                }
            }
            ((rj.e_2.a_2) emitter).c();
        }
        else {
            int responseCode = billingResult.a;
            String debugMessage = billingResult.b;
            wk.k_2.d(debugMessage, "getDebugMessage(...)");
            // The exception carries both the numeric response code and the debug message from the
            // result; the fixed text only labels the operation.
            BillingException error = new BillingException(debugMessage, "Error during purchases querying", responseCode);
            ((rj.e_2.a_2) emitter).d(error);
        }
    }

    @Override
    public final void accept(Object value) {
        MediaControllerImplLegacy controller = (MediaControllerImplLegacy) this.target;
        MediaControllerImplLegacy.c_2 info = (MediaControllerImplLegacy.c_2) this.arg;
        androidx.media3.session.n_2.b_2 receiver = (androidx.media3.session.n_2.b_2)value;
        receiver.f0(controller.f(), info.d);
        controller.f();
        receiver.W();
    }

    @Override
    public final void b(androidx.media3.session.x_2.e_2 controllerInfo) {
        androidx.media3.session.z_2 stub = (androidx.media3.session.z_2) this.target;
        MediaDescriptionCompat description = (MediaDescriptionCompat) this.arg;
        int rValue = androidx.media3.session.z_2.r;
        stub.getClass();
        String mediaId = description.a;
        // A null or empty media ID is only logged; nothing is removed.
        if (TextUtils.isEmpty(mediaId)) {
            v1.p_2.g("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
        } else {
            androidx.media3.session.g0_2 session = stub.g.s;
            // Without command 17 the timeline is not read and the request is logged and dropped.
            if (session.g(17)) {
                s1.e0_2 timeline = session.v();
                s1.e0_2.d_2 window = new s1.e0_2.d_2();

                // Only the first window whose media ID matches is removed, and a missing ID
                // returns without any log.
                for(int i = 0; i < timeline.p(); ++i) {
                    if (TextUtils.equals(timeline.n(i, window, 0L).c.a, mediaId)) {
                        session.R(i);
                        return;
                    }
                }

                return;
            }

            v1.p_2.g("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
        }
    }

    @Override
    public final void c(androidx.media3.session.g_2 callback, int seq) throws RemoteException {
        int kind = this.kind;
        Object arg = this.arg;
        Object target = this.target;
        // kind 4 packs the two floats of values into a fresh bundle. Every other kind sends the
        // bundle produced by the bundleable itself, through J0 instead of D0.
        switch (kind) {
            case 4: {
                androidx.media3.session.p_2 session = (androidx.media3.session.p_2) target;
                s1.y_2 values = (s1.y_2) arg;
                session.getClass();
                values.getClass();
                Bundle bundle = new Bundle();
                bundle.putFloat(s1.y_2.e, values.a);
                bundle.putFloat(s1.y_2.f, values.b);
                callback.D0(session.c, seq, bundle);
                break;
            }
            default: {
                androidx.media3.session.p_2 session = (androidx.media3.session.p_2) target;
                androidx.media3.common.b_2 bundleable = (androidx.media3.common.b_2) arg;
                session.getClass();
                Bundle bundle = bundleable.c();
                callback.J0(session.c, seq, bundle);
                break;
            }
        }
    }

    @Override
    public final void f(sj.a_2.a_3 callback) {
        w5.b_2 client = (w5.b_2) target;
        PurchaseInfo purchased = (PurchaseInfo) arg;
        wk.k_2.e(client, "$client");
        wk.k_2.e(purchased, "$purchased");

        String token = purchased.getToken();
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        else {
            w5.f_2 params = new w5.f_2();
            params.a = token;
            client.b(new CallbackAdapter(callback, 16), params);
        }
    }

    @Override
    public final ic.n_2 g(androidx.media3.session.y_2 base, androidx.media3.session.x_2.e_2 controllerInfo, int index) {
        String mediaId = (String)this.target;
        androidx.media3.session.r_2.a_2 options = (androidx.media3.session.r_2.a_2) this.arg;
        androidx.media3.session.u_2 impl = (androidx.media3.session.u_2) base;
        int constant = androidx.media3.session.d0_2.h;
        return impl.E(controllerInfo, mediaId, options);
    }

    @Override
    public final void h(androidx.media3.session.x_2.d_2 listener, int seq) throws RemoteException {
        androidx.media3.session.g0_2 previous = (androidx.media3.session.g0_2) this.target;
        androidx.media3.session.g0_2 current = (androidx.media3.session.g0_2) this.arg;
        int constant = androidx.media3.session.y_2.C;
        listener.Q(seq, previous, current);
    }

    /**
     * Always returns true, so the preference click counts as handled on both branches.
     */
    @Override
    public final boolean i(Preference preference) {
        int kind = this.kind;
        Object arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 22:
                Context context = (Context) target;
                ColorPreference colorPreference = (ColorPreference) arg;
                wk.k_2.e(context, "$context");
                wk.k_2.e(colorPreference, "this$0");
                BaseActivity activity = ContextUtils.getActivity(context);
                AnimationType animationType = AnimationType.MODALLY;
                Intent intent = new Intent(activity, ColorPreferencePickerActivity.class).putExtra("arg-ui-animation-type", 1);
                wk.k_2.d(intent, "putExtra(...)");
                // The colors are copied into an ArrayList because putParcelableArrayListExtra
                // accepts only ArrayList.
                Intent intent1 = intent.putParcelableArrayListExtra("arg-colors", new ArrayList<>((Collection)colorPreference.colors));
                wk.k_2.d(intent1, "putParcelableArrayListExtra(...)");
                activity.startActivity(intent1, null);
                // The transition override follows startActivity so that it applies to the activity
                // just started.
                ActivityExtensionsKt.overrideTransition(activity, animationType);
                break;
            default:
                Context context1 = (Context) target;
                VanniktechPreference exportPreference = (RssReaderExportPreference) arg;
                wk.k_2.e(context1, "$context");
                wk.k_2.e(exportPreference, "this$0");
                BaseActivity activity1 = ContextUtils.getActivity(context1);
                int dialogId;
                dialogId = LoadingDialog.dialogId;
                LoadingDialog loadingDialog = LoadingDialog.Factory.create(activity1);
                ExportTask exportTask = new ExportTask(activity1);
                // The export task is wrapped, mapped with ak.a_2.c and observed with the scheduler
                // from fj.a_2.a(). The loading dialog is handed to both the result and the error
                // handler.
                sj.m_2 mapped = new sj.f_2<>(exportTask).f(ak.a_2.c);
                fj.b_2 scheduler = fj.a_2.a();
                dj.m_2 observed = new sj.j_2<>(mapped, scheduler);
                SwitchingListener listener = new SwitchingListener(7, new ExportResultHandler(loadingDialog, activity1));
                SwitchingAction errorAction = new SwitchingAction(7, new ExportErrorHandler(loadingDialog, activity1, 0));
                mj.e_2 subscription = new mj.e_2<>(listener, errorAction);
                observed.b(subscription);
                // The subscription is registered with the preference's disposables and is not kept
                // anywhere else in this class.
                b0.f_2.b0(exportPreference.disposables, subscription);
                break;
        }
        return true;
    }

    @Override
    public final void invoke(Object receiver, com.applovin.exoplayer2.l.m_2 listener) {
        com.applovin.exoplayer2.a.a_2.N((com.applovin.exoplayer2.a.a_2)this.target, (an_2)this.arg,
                (com.applovin.exoplayer2.a.b_2)receiver, listener);
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2)this.target,
                (com.applovin.impl.sdk.n_2)this.arg, (MaxDebuggerAdUnitWaterfallsListActivity)activity);
    }

    /**
     * Only the listed kinds have their own branch. Any other kind reaches default, which casts
     * target to n8.b_2.a_2 and arg to n9.q_2.
     */
    @Override
    public final void invoke(Object receiver) {
        int kind = this.kind;
        Object arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((b_2)receiver).w();
                break;
            case 1:
                ((b_2)receiver).x();
                break;
            case 2:
                ((b_2)receiver).V();
                break;
            case 3:
                ((b_2)receiver).N();
                break;
            case 5:
                androidx.media3.session.f0_2 holder = (androidx.media3.session.f0_2) target;
                Integer integer = (Integer) arg;
                ((s1.z_2.c_2)receiver).N(holder.j, integer);
                break;
            case 13:
                com.applovin.exoplayer2.a.a_2.w((com.applovin.exoplayer2.a.b_2.a_2) target,
                        (com.applovin.exoplayer2.m.o_2)arg, (com.applovin.exoplayer2.a.b_2)receiver);
                break;
            case 14:
                com.applovin.exoplayer2.a.a_2.j0((com.applovin.exoplayer2.a.b_2.a_2) target,
                        (com.applovin.exoplayer2.c.e_2)arg, (com.applovin.exoplayer2.a.b_2)receiver);
                break;
            case 16:
                ((n8.b_2)receiver).x();
                break;
            case 17:
                ((n8.b_2)receiver).N();
                break;
            case 18:
                ((n8.b_2)receiver).n0();
                break;
            case 19:
                ((n8.b_2)receiver).T();
                break;
            case 20:
                pa.n_2 info = (pa.n_2) arg;
                n8.b_2 sink = (n8.b_2)receiver;
                // n receives info before k is called on the same sink.
                sink.n(info);
                int count = info.a;
                sink.k();
                break;
            default:
                n8.b_2.a_2 callback = (n8.b_2.a_2) target;
                n9.q_2 config = (n9.q_2) arg;
                ((n8.b_2)receiver).p0(callback, config);
                break;
        }
    }
}
