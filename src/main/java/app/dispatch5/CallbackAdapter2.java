/*
 * Adapts one stored target object to many single-method callback interfaces, so one small class
 * can stand in for many listeners. Each callback method casts target to the type it expects and
 * forwards the call, often to a method or field of that target. The cast happens on every call, so
 * a target of the wrong type only fails, with ClassCastException, when that callback fires. Only g
 * and invoke read kind, using it to choose between several casts; every other method ignores it.
 * Both fields are final and set once in the constructor, so an instance carries no mutable state
 * of its own.
 */
package app.dispatch5;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.media3.session.MediaControllerImplLegacy;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

public final class CallbackAdapter2 implements v1.o_2.a_2, v1.g_2, n2.e_2.d_2, y1.f_2.a_2, androidx.media3.session.q_2.a_2,
        androidx.media3.session.y_2.f_2, androidx.media3.session.z_2.g_2, androidx.media3.session.d0_2.e_2,
        com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.j_2.a_2, com.applovin.impl.privacy.a.c_2.a_2, e.a_2,
        j8.b_2.a_2, oa.o_2.a_2, e9.p_2.f_2, Continuation, OnUserEarnedRewardListener, ij.e_2, dj.p_2, im.p_2.b_2 {
    /**
     * Selects the branch in g and invoke only; a value not listed in their switch takes that
     * method's default branch rather than failing.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object o) {
        com.canhub.cropper.j_2 this$0 = (com.canhub.cropper.j_2) this.target;
        ActivityResult activityRes = (ActivityResult) o;
        wk.k_2.e(this$0, "this$0");
        wk.k_2.e(activityRes, "activityRes");
        int resultCode = activityRes.a;
        com.canhub.cropper.j_2.a_2 cropListener = this$0.a;
        // Result code -1 is Activity.RESULT_OK; any other code, including a cancelled result, goes
        // to b() and no uri is passed on.
        if (resultCode == -1) {
            Intent intent = activityRes.b;
            Uri uri = null;
            if (intent != null) {
                uri = intent.getData();
            }
            // When the returned intent is missing or carries no data, the uri stored in d is used
            // instead, so a() can still receive null if d is null.
            if (uri == null) {
                uri = this$0.d;
            }
            cropListener.a(uri);
        } else {
            cropListener.b();
        }
    }

    @Override
    public final void accept(Object value) {
        // target must hold an Exception, since it is cast to Exception before being passed to e.
        Throwable error = (Throwable) this.target;
        ((c2.h_2.a_2) value).e((Exception) error);
    }

    @Override
    public final Object apply(Object value) {
        // Returns true only when a stored response code is 0 or 7 and the cached data is recent;
        // the incoming Throwable is checked for null but otherwise unused, so the answer comes
        // only from saved settings.
        com.vanniktech.feature.billing.BillingConfig this$0 = (com.vanniktech.feature.billing.BillingConfig) this.target;
        Throwable it = (Throwable) value;
        wk.k_2.e(this$0, "this$0");
        wk.k_2.e(it, "it");
        app.preferences.SharedPreferencesSettings settings = this$0.preferences;
        Number lastUpdated = settings.getNumber("last-updated");
        // A missing "last-updated" entry leaves lastUpdate null, which makes recentlyUpdated false
        // and the method return false whatever codes are stored.
        tl.f_2 lastUpdate = lastUpdated != null ? tl.f_2.a_2.a(lastUpdated.longValue()) : null;
        boolean owned = false;
        // The cached state only counts when it was refreshed within the last seven days.
        boolean recentlyUpdated = !(lastUpdate == null
                || fl.a_2.c(core.AppContext.from(this$0.context).time().clock().since(lastUpdate),
                        aj.c_2.C0(7, fl.c_2.DAYS)) > 0);
        // Holds the code stored under the sku and, when description is non-null, the code stored
        // under description; with a null description the second slot stays null.
        Integer[] responseCodes = new Integer[2];
        responseCodes[0] = settings.getInt(this$0.sku);
        String description = this$0.description;
        responseCodes[1] = description != null ? settings.getInt(description) : null;
        List codes = kk.m_2.b0(responseCodes);
        if (!codes.isEmpty()) {
            Iterator iterator = codes.iterator();
            while (iterator.hasNext()) {
                int code = ((Number) iterator.next()).intValue();
                // Codes other than 0 and 7 are skipped, and the first 0 or 7 ends the loop.
                // Example: codes [3, 7] with a recent update set owned to true at 7, while the
                // same codes with a stale update break at 7 and return false.
                if (code != 0 && code != 7) {
                    continue;
                }
                if (recentlyUpdated) {
                    owned = true;
                }
                break;
            }
        }
        return Boolean.valueOf(owned);
    }

    @Override
    public final void b(androidx.media3.session.x_2.e_2 event) {
        androidx.media3.session.z_2 this$0 = (androidx.media3.session.z_2) this.target;
        // The event is not used; each call just forwards to K on this$0.g.s.
        this$0.g.s.K();
    }

    @Override
    public final void e(androidx.media3.session.p_2 controller) {
        s1.z_2.a_2 newState = (s1.z_2.a_2) this.target;
        int ignored = androidx.media3.session.q_2.b;
        // Work happens only while connected and when newState differs from t per v1.f0_2.a; t is
        // replaced first, and u is then recomputed from s and newState.
        if (controller.isConnected()) {
            if (!v1.f0_2.a(controller.t, newState)) {
                controller.t = newState;
                s1.z_2.a_2 previousCommands = controller.u;
                s1.z_2.a_2 availableCommands = androidx.media3.session.p_2.e(controller.s, newState);
                controller.u = availableCommands;
                boolean unchanged = v1.f0_2.a(availableCommands, previousCommands);
                // Only when the recomputed u differs from its previous value is the layout in q
                // rebuilt from p, r and u.
                if (!unchanged) {
                    ec.v0_2 previousLayout = controller.q;
                    ec.v0_2 layout = androidx.media3.session.a_2.a(controller.p, controller.r, controller.u);
                    controller.q = layout;
                    boolean layoutChanged = !layout.equals(previousLayout);
                    t3.l_2 layoutEvent = new t3.l_2(controller, 2);
                    // Event 13 is sent whenever u changed, even if the rebuilt layout equals the
                    // old one; only the session notification below depends on layoutChanged.
                    controller.i_3.f(13, layoutEvent);
                    if (layoutChanged) {
                        androidx.media3.session.n_2 session = controller.V0();
                        session.getClass();
                        // E receives whether the calling thread runs session.e's looper, before W
                        // is called on session.d.
                        b0.f_2.E(Looper.myLooper() == session.e.getLooper());
                        controller.V0();
                        session.d.W();
                    }
                }
            }
        }
    }

    @Override
    public final Object execute() {
        return ((i8.d_2) this.target).y();
    }

    @Override
    public final void f(sj.a_2.a_3 emitter) {
        billing.BillingConnection this$0 = (billing.BillingConnection) this.target;
        wk.k_2.e(this$0, "this$0");
        w5.b_2 currentClient = this$0.billingClient;
        // An already connected client is handed to the emitter at once; otherwise a new client
        // replaces billingClient before setup starts, so a later call checks the new instance.
        boolean connected = currentClient != null && currentClient.e();
        if (connected) {
            w5.b_2 _billingClient = this$0.billingClient;
            if (_billingClient == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            emitter.onSuccess(_billingClient);
            return;
        }
        Application application = this$0.activity.getApplication();
        s0.o0_2 purchasesListener = new s0.o0_2(this$0, 18);
        aj.d_2 pendingPurchases = new aj.d_2();
        if (application == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        w5.c_2 billingClient = new w5.c_2(pendingPurchases, application, purchasesListener);
        this$0.billingClient = billingClient;
        billing.BillingSetupListener setupListener = new billing.BillingSetupListener(this$0, emitter, billingClient);
        // Each early return and the final failure path report to setupListener directly; only a
        // successful bindService returns without it, leaving the result to h, which was built with
        // setupListener and is passed to bindService as the connection.
        if (billingClient.e()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.o(w5.v_2.b(6));
            setupListener.a(com.android.billingclient.api.b_2.i);
            return;
        }
        // State 1 means a connection is already in progress and 3 means the client was closed;
        // both are refused with their own result and logged with code 37 or 38.
        int state = billingClient.a;
        int reason = 1;
        if (state == 1) {
            zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            com.android.billingclient.api.a_2 connectingResult = com.android.billingclient.api.b_2.d;
            billingClient.n(w5.v_2.a(37, 6, connectingResult));
            setupListener.a(connectingResult);
            return;
        }
        if (billingClient.a == 3) {
            zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            com.android.billingclient.api.a_2 closedResult = com.android.billingclient.api.b_2.j;
            billingClient.n(w5.v_2.a(38, 6, closedResult));
            setupListener.a(closedResult);
            return;
        }
        // Setting state 1 before binding makes any repeat call during the bind take the
        // in-progress branch above.
        billingClient.a = 1;
        zzb.zzj("BillingClient", "Starting in-app billing setup.");
        billingClient.h = new w5.u_2(billingClient, setupListener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> queryIntentServices = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
        // reason records why binding failed: 41 when no service matches the intent, 40 when the
        // match is not from com.android.vending or has no class name, 39 when bindService returns
        // false; a match without serviceInfo keeps the default 1.
        if (queryIntentServices == null || queryIntentServices.isEmpty()) {
            reason = 41;
        } else {
            ResolveInfo resolveInfo = queryIntentServices.get(0);
            if (resolveInfo.serviceInfo != null) {
                String packageName = resolveInfo.serviceInfo.packageName;
                String className = resolveInfo.serviceInfo.name;
                if ("com.android.vending".equals(packageName) && className != null) {
                    ComponentName componentName = new ComponentName(packageName, className);
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", billingClient.b);
                    if (billingClient.e.bindService(intent2, billingClient.h, 1)) {
                        zzb.zzj("BillingClient", "Service was bonded successfully.");
                        return;
                    } else {
                        zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                        reason = 39;
                    }
                } else {
                    zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                    reason = 40;
                }
            }
        }
        // Resetting the state to 0 lets a later call try again, since only states 1 and 3 are
        // refused above.
        billingClient.a = 0;
        zzb.zzj("BillingClient", "Billing service unavailable on device.");
        com.android.billingclient.api.a_2 unavailableResult = com.android.billingclient.api.b_2.c;
        billingClient.n(w5.v_2.a(reason, 6, unavailableResult));
        setupListener.a(unavailableResult);
    }

    @Override
    public final ic.n_2 g(androidx.media3.session.y_2 session, androidx.media3.session.x_2.e_2 event, int sequenceNumber) {
        int kind = this.kind;
        Object target = this.target;
        // sequenceNumber is unused. Kind 14 treats target as a command list for session.o; any
        // other kind requires session to be a u_2, and the cast fails otherwise.
        switch (kind) {
            case 14: {
                ec.z_2 commands = (ec.z_2) target;
                int ignored = androidx.media3.session.d0_2.h;
                return session.o(event, commands);
            }
            default: {
                androidx.media3.session.r_2.a_2 this_captureActivityResult = (androidx.media3.session.r_2.a_2) target;
                androidx.media3.session.u_2 librarySession = (androidx.media3.session.u_2) session;
                int ignored = androidx.media3.session.d0_2.h;
                return librarySession.D(event, this_captureActivityResult);
            }
        }
    }

    @Override
    public final int getScore(Object value) {
        m8.y_2 format = (m8.y_2) this.target;
        e9.m_2 codecInfo = (e9.m_2) value;
        Pattern pattern = e9.p_2.a;
        codecInfo.getClass();
        String mimeType = format.l;
        String codecMimeType = codecInfo.b;
        // A codec scores 1 only when its mime type matches the format's own mime type or the one
        // returned by e9.p_2.b(format), and c(format, false) also returns true; if neither mime
        // type matches, c is never called and the score is 0.
        if (!(codecMimeType.equals(mimeType) || codecMimeType.equals(e9.p_2.b(format)))) {
            return 0;
        }
        return codecInfo.c(format, false) ? 1 : 0;
    }

    @Override
    public final void h(androidx.media3.session.x_2.d_2 callback, int sequenceNumber) throws RemoteException {
        callback.k();
    }

    @Override
    public final void invoke(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // kind picks both the listener type expected in value and how target is read: most cases
        // pass target or one of its fields to a single listener method, case 2 ignores target, and
        // any unlisted kind treats target as Metadata.
        switch (kind) {
            case 0:
                ((s1.z_2.c_2) value).r(((s0_2) target).e);
                return;
            case 1:
                ((s1.z_2.c_2) value).A((s1.c_2) target);
                return;
            case 2:
                ((a2.b_2) value).F();
                return;
            case 6:
                ((s1.z_2.c_2) value).K((s1.h0_2) target);
                return;
            case 7:
                ((s1.z_2.c_2) value).p0((s1.y_2) target);
                return;
            case 8:
                ((s1.z_2.c_2) value).G(((MediaControllerImplLegacy.c_2) target).a.h);
                return;
            case 9:
                ((s1.z_2.c_2) value).B((s1.x_2) target);
                return;
            case 16:
                com.applovin.exoplayer2.a.a_2.r((com.applovin.exoplayer2.a.b_2.a_2) target,
                        (com.applovin.exoplayer2.a.b_2) value);
                return;
            case 21: {
                int ignored = m8.u_2.e0;
                ((m8.q0_2.b_2) value).r(((m8.o0_2) target).e);
                return;
            }
            default:
                ((m8.q0_2.b_2) value).v((Metadata) target);
                return;
        }
    }

    @Override
    public final void onBlackViewDetected(View view) {
        com.applovin.impl.adview.activity.b.a_2.h((com.applovin.impl.adview.activity.b.a_2) this.target, view);
    }

    @Override
    public final void onFlowCompleted(com.applovin.impl.privacy.a.a_2 flow) {
        com.applovin.impl.privacy.a.c_2.d((com.applovin.impl.privacy.a.c_2) this.target, flow);
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        rewardedads.RewardedAdController this$0 = (rewardedads.RewardedAdController) this.target;
        wk.k_2.e(this$0, "this$0");
        wk.k_2.e(reward, "reward");
        String type = reward.getType();
        wk.k_2.d(type, "reward.type");
        int amount = reward.getAmount();
        HashMap eventParameters = this$0.eventParameters;
        // The reward is always logged as "adReward" with eventParameters and a map built from its
        // type and amount; the listener, when one is set, is told afterwards, and with no listener
        // only the log happens.
        analytics.Analytics.logEvent("adReward", true, eventParameters,
                kk.g0_2.R0(new jk.j_2[] {new jk.j_2<>("type", type), new jk.j_2<>("amount", Integer.valueOf(amount))}));
        ads.Ad.Listener adListener = this$0.listener;
        if (adListener != null) {
            String type2 = reward.getType();
            wk.k_2.d(type2, "reward.type");
            adListener.onReward(this$0, type2, reward.getAmount());
        }
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource this$0 = (TaskCompletionSource) this.target;
        ExecutorService executor = wc.r0_2.a;
        // Copies the task's outcome into the completion source; the try-set calls leave an already
        // completed source unchanged instead of throwing. A failed task whose exception is null
        // sets nothing, so the source stays pending, and the returned null becomes the
        // continuation's result.
        if (task.isSuccessful()) {
            this$0.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            this$0.trySetException(task.getException());
        }
        return null;
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        n2.v_2 this_safeStartPositionOf = (n2.v_2) this.target;
        // Multiplying before dividing keeps sub-second precision: with e = 44100 and timeUs =
        // 500000 the product divided by 1000000 gives 22050, whereas dividing first would give 0.
        // The result is passed with bounds 0 and j - 1 to v1.f0_2.i.
        return v1.f0_2.i((this_safeStartPositionOf.e * timeUs) / 1000000L, 0L, this_safeStartPositionOf.j - 1L);
    }
}
