package app.callbacks;

import app.callbacks.b_2;

import android.content.Context;
import android.content.Intent;

import androidx.media3.session.MediaControllerImplLegacy;
import androidx.preference.Preference;

import app.actions.CallbackAdapter;
import app.ads2.AdCallbackWrapper;
import app.billing.RxBilling;
import app.callbacks2.DelegatingLambda;
import app.callbacks2.SupportMeLambda;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;
import app.rssreader.ui.BaseActivity;
import app.util.DisposableExtensions;
import com.applovin.exoplayer2.an_2;
import com.vanniktech.feature.billing.SupportMePreference;
import com.vanniktech.feature.languages.LanguagesPreference;
import com.vanniktech.feature.languages.LocalesActivity;
import com.vanniktech.ui.ContextUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Bundles several unrelated callback interfaces in one class. `kind` picks the branch in methods
 * that switch on it. The types held in `first` and `second` depend on which method and kind run,
 * so any mismatch fails with a ClassCastException at call time.
 */
public final class ActionDispatcher2 implements
        v1.o_2.a_2,
        v1.g_2,
        androidx.media3.session.d0_2.e_2,
        com.applovin.exoplayer2.l.p_2.a_2,
        j8.b_2.a_2,
        oa.o_2.a_2,
        nd.a_2.a_3,
        Preference.d_2,
        Preference.c_2 {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionDispatcher2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * This fixes kind 6 and stores the arguments in reverse order: the string goes in `second` and
     * the params in `first`. `g` reads them back in exactly that layout.
     */
    public ActionDispatcher2(String str, androidx.media3.session.r_2.a_2 params) {
        this.kind = 6;
        this.second = str;
        this.first = params;
    }

    @Override
    public final void accept(Object obj) {
        // Only kind 4 reads `second`. Every other kind falls to the default branch, which reads
        // `first` alone.
        switch (kind) {
            case 4:
                MediaControllerImplLegacy legacy = (MediaControllerImplLegacy) first;
                MediaControllerImplLegacy.c_2 state = (MediaControllerImplLegacy.c_2) second;
                androidx.media3.session.n_2.b_2 listener = (androidx.media3.session.n_2.b_2) obj;
                listener.f0(legacy.f(), state.d);
                legacy.f();
                listener.W();
                return;
            default:
                MediaControllerImplLegacy.b_2 callback = (MediaControllerImplLegacy.b_2) first;
                androidx.media3.session.n_2.b_2 controllerListener = (androidx.media3.session.n_2.b_2) obj;
                callback.this$0.f();
                controllerListener.O();
                return;
        }
    }

    /**
     * Runs the two stored steps in order with the same provider. If the first step throws, the
     * second never runs.
     */
    @Override
    public final void d(nd.b_2 provider) {
        nd.a_2.a_3 step = (nd.a_2.a_3) first;
        nd.a_2.a_3 step2 = (nd.a_2.a_3) second;
        step.d(provider);
        step2.d(provider);
    }

    /**
     * Reports every map entry to the store under the INVALID_PAYLOD reason, with the Integer count
     * widened to long. A value that is not an Integer throws. An empty map reports nothing, and
     * the result is always null.
     */
    @Override
    public final Object execute() {
        h8.g_2 store = (h8.g_2) first;
        for (Object obj : ((Map) second).entrySet()) {
            long count = ((Integer) ((Map.Entry) obj).getValue()).intValue();
            e8.c_2.a_2 reason = e8.c_2.a_2.INVALID_PAYLOD;
            String str = (String) ((Map.Entry) obj).getKey();
            store.i.h(count, reason, str);
        }
        return null;
    }

    @Override
    public final ic.n_2 g(androidx.media3.session.y_2 session, androidx.media3.session.x_2.e_2 controller, int sequence) {
        String str = (String) second;
        androidx.media3.session.r_2.a_2 params = (androidx.media3.session.r_2.a_2) first;
        androidx.media3.session.u_2 impl = (androidx.media3.session.u_2) session;
        int ignored = androidx.media3.session.d0_2.h;
        // The resolved controller goes into the call, but the completion listener below gets the
        // controller as passed in.
        androidx.media3.session.x_2.e_2 resolvedController = impl.x(controller);
        ic.k_2 future = impl.E.a(impl.D, resolvedController, str, params);
        // The listener runs when the future completes. The future is returned without waiting for
        // it.
        future.addListener(new androidx.emoji2.text.h_2(impl, future, controller, 2), new t3.i(impl, 1));
        return future;
    }

    @Override
    public final boolean i(Preference preference) {
        // Kind 12 starts the support-me product query. Every other kind opens the language picker.
        switch (kind) {
            case 12:
                SupportMePreference supportMePreference = (SupportMePreference) first;
                BaseActivity baseActivity = (BaseActivity) second;
                Intrinsics.checkNotNullParameter(supportMePreference, "this$0");
                Intrinsics.checkNotNullParameter(baseActivity, "$activity");
                RxBilling rxBilling = supportMePreference.rxBilling;
                // An unset rxBilling throws Kotlin's uninitialized-property exception instead of
                // returning false.
                if (rxBilling != null) {
                    rj.y_2 products = rxBilling.queryProducts("support_me_in_app_breakfast", "support_me_in_app_dinner", "support_me_in_app_eating_out");
                    kj.b_2.c(16, "capacityHint");
                    rj.b0_2 productList = new rj.b0_2<>(products);
                    com.applovin.impl.mediation.y_2 mapper = new com.applovin.impl.mediation.y_2();
                    sj.k_2 mapped = new sj.k_2<>(productList, mapper);
                    fj.b_2 mainThread = fj.a_2.a();
                    dj.m_2 observed = new sj.j_2<>(mapped, mainThread);
                    SupportMeLambda supportMeLambda = new SupportMeLambda(baseActivity, supportMePreference);
                    AdCallbackWrapper adCallbackWrapper = new AdCallbackWrapper(4, supportMeLambda);
                    DelegatingLambda delegatingLambda = new DelegatingLambda(supportMePreference, 0);
                    CallbackAdapter callbackAdapter = new CallbackAdapter(5, delegatingLambda);
                    mj.e_2 observer = new mj.e_2<>(adCallbackWrapper, callbackAdapter);
                    // Results are observed on the main thread. The observer is added to the
                    // preference's disposables so it ends with them.
                    observed.b(observer);
                    DisposableExtensions.addDisposable(supportMePreference.disposables, observer);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rxBilling");
                throw null;
            default:
                Context context = (Context) first;
                LanguagesPreference languagesPreference = (LanguagesPreference) second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(languagesPreference, "this$0");
                BaseActivity activity = ContextUtils.getActivity(context);
                AnimationType animationType = AnimationType.NORMALLY;
                Intent putExtra = new Intent(activity, LocalesActivity.class).putExtra("arg-ui-animation-type", 0);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                String str = languagesPreference.languages;
                // Without languages the same uninitialized-property exception is thrown and no
                // activity starts.
                if (str != null) {
                    Intent putExtra2 = putExtra.putExtra("arg-languages", str);
                    Intrinsics.checkNotNullExpressionValue(putExtra2, "putExtra(...)");
                    activity.startActivity(putExtra2);
                    ActivityExtensionsKt.overrideTransition(activity, animationType);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("languages");
                throw null;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 2, 7 and 8 read `first` and `second`. Kinds 0, 1 and 3 and the default use only
        // the argument. Any kind not listed, such as 4 or 6, reaches the default and casts the
        // argument to n8.b_2.
        switch (kind) {
            case 0:
                ((b_2) obj).n0();
                return;
            case 1:
                ((b_2) obj).j0();
                return;
            case 2:
                b_2.a_2 eventTime = (b_2.a_2) this.first;
                g2.s_2 loadData = (g2.s_2) this.second;
                ((b_2) obj).z0(eventTime, loadData);
                return;
            case 3:
                ((b_2) obj).t0();
                return;
            case 7:
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) this.first, (an_2.a_2) this.second, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 8:
                com.applovin.exoplayer2.a.a_2.t((com.applovin.exoplayer2.a.b_2.a_2) this.first, (com.applovin.exoplayer2.c.e_2) this.second, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                ((n8.b_2) obj).u();
                return;
        }
    }
}
