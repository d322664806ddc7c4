/*
 * Bundles a kind code and three objects into one callback that serves many listener interfaces.
 * Each interface method casts first, second and third to the types it needs, and only invoke reads
 * kind to choose a branch. An instance must therefore be built with objects that match the method
 * later called on it, or the casts fail. The handlers cover an event-table cleanup, a billing
 * purchase flow that reports through a reactive emitter, a preference click that starts a
 * purchase, and a media-session command posted to the session's handler.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.applovin.exoplayer2.h.ad_2;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.billing.PurchaseFlow;
import com.vanniktech.feature.billing.RemoveAdsPreference;
import com.vanniktech.feature.preferences.VanniktechPreference;

import app.rssreader.ui.BaseActivity;
import app.util.AppUtilsKt;

import app.ads2.ie_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dispatch3.p3_2;
import app.dispatch3.x1_2;

public final /* synthetic */ class DispatchCallback implements v1.o_2.a_2, ic.c_2, com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, i8.l_2.a_2, oa.o_2.a_2, Preference.d_2, dj.p_2
{
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;
    
    public /* synthetic */ DispatchCallback(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

	@Override
	public final Object apply_2(final Object o) {
        final i8.l_2 eventStore = (i8.l_2)this.first;
        final String updateSql = (String)this.second;
        final String selectSql = (String)this.third;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        final y7.b_2 eventStoreConstant = i8.l_2.f;
        // The update runs before the select so that the query sees its changes. The rows returned
        // go to i8.l_2.q together with an i8.j_2 built from the store.
        sqLiteDatabase.compileStatement(updateSql).execute();
        i8.l_2.q(sqLiteDatabase.rawQuery(selectSql, (String[])null), new i8.j_2(eventStore, 1));
        // Runs last, after the select has read the rows, and removes rows whose attempt count has
        // reached 16. A row at 15 attempts stays and one at 16 is deleted.
        sqLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

	@Override
	public final void f(final sj.a_2.a_3 emitter) {
        final ih.d_2 purchaseAble = (ih.d_2)this.first;
        final w5.b_2 client = (w5.b_2)this.second;
        final jh.f_2 billing = (jh.f_2)this.third;
        w5.h_2 optionalProductDetails;
        // A jh.a_2 supplies its product details from field a, a jh.b_2 leaves them null, and any
        // other kind is rejected.
        if (purchaseAble instanceof jh.a_2) {
            optionalProductDetails = ((jh.a_2)purchaseAble).a;
        }
        else {
            if (!(purchaseAble instanceof jh.b_2)) {
                throw new IllegalStateException("Please pass an PurchaseAble that you have retrieved from this library using #queryInAppPurchases or #querySubscriptions".toString());
            }
            optionalProductDetails = null;
        }
        final ih.a_2 product = (ih.a_2)purchaseAble;
        if (!(product instanceof jh.a_2)) {
            if (!(product instanceof jh.b_2)) {
                throw new IllegalStateException("Please pass an PurchaseAble that you have retrieved from this library using #queryInAppPurchases or #querySubscriptions".toString());
            }
        }
        final w5.e_2.a_2.a_3 paramsBuilder = new w5.e_2.a_2.a_3();
        // The offer token is copied only when a() returns a value whose c is non-null.
        paramsBuilder.a = optionalProductDetails;
        if (optionalProductDetails.a() != null) {
            final String offerToken = optionalProductDetails.a().c;
            if (offerToken != null) {
                paramsBuilder.b = offerToken;
            }
        }
        zzaa.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        // When the details have a non-null i, the offer token is checked as well, under the
        // subscription message.
        if (paramsBuilder.a.i != null) {
            zzaa.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        final List paramsList = aj.c_2.S(new w5.e_2.a_2(paramsBuilder));
        final ArrayList list = new ArrayList(paramsList);
        final boolean empty = list.isEmpty();
        // !empty ^ true equals empty, so this throws exactly when the list has no entries.
        if (!empty ^ true) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        final w5.e_2.a_2 firstParams = (w5.e_2.a_2)list.get(0);
        for (int i = 0; i < list.size(); ++i) {
            final w5.e_2.a_2 params = (w5.e_2.a_2)list.get(i);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            // Every later entry must share the first entry's product type in d unless its own type
            // is play_pass_subs. For example, inapp followed by subs throws.
            if (i != 0) {
                final w5.h_2 details = params.a;
                if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }
        final String packageName = firstParams.a.b.optString("packageName");
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final w5.e_2.a_2 params = (w5.e_2.a_2)iterator.next();
            // The package-name match is skipped when either the first entry or the current one is
            // play_pass_subs.
            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        final w5.e_2 flowParams = new w5.e_2();
        // True only when the list is non-empty and the first entry's packageName is a non-empty
        // string.
        flowParams.a = (empty ^ true && !((w5.e_2.a_2)list.get(0)).a.b.optString("packageName").isEmpty());
        flowParams.b = null;
        flowParams.c = null;
        // TextUtils.isEmpty(null) returns true, so both flags are false here and the following
        // check does not throw.
        final int hasOldPurchaseInfo = (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) ? 1 : 0;
        final boolean hasExternalTransactionId = TextUtils.isEmpty(null) ^ true;
        if (hasOldPurchaseInfo != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        final w5.e_2.b_2 updateParams = new w5.e_2.b_2();
        updateParams.a = null;
        updateParams.c = 0;
        updateParams.b = null;
        flowParams.d = updateParams;
        flowParams.f = new ArrayList();
        flowParams.g = false;
        flowParams.e = zzai.zzj(list);
        // Launches the flow with billing.a and the assembled parameters, then logs the result
        // through billing.b before any subscription is made.
        final com.android.billingclient.api.a_2 billingResult = client.f(billing.a, flowParams);
        final String message = "ResponseCode " + billingResult + " for purchase when launching billing flow with " + purchaseAble;
        billing.b.a(message);
        final String productId = purchaseAble.b();
        // Purchase results from billing.e are filtered on this product's id. Successes go to an
        // mf.z_2 holding the emitter and the id, and errors go to the emitter's onError.
        final bg.g1_2 productFilter = new bg.g1_2(productId, 1);
        final mf.m_2 purchaseMapper = new mf.m_2(8, productFilter);
        final bk.c_2 purchaseSubject = billing.e;
        final rj.z_2 mappedPurchases = new rj.z_2<>(purchaseSubject, purchaseMapper);
        final dj.m_2 purchaseSource = new rj.k_2<>(mappedPurchases);
        final mf.z_2 onPurchase = new mf.z_2(9, emitter, productId);
        final ie_2 successConsumer = new ie_2(9, onPurchase);
        final jh.h_2 onErrorReference = new jh.h_2(1, emitter, dj.n_2.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
        final r5.c_2 errorConsumer = new r5.c_2(6, onErrorReference);
        final mj.e_2 observer = new mj.e_2<>(successConsumer, errorConsumer);
        purchaseSource.b(observer);
        jj.c_2.f(emitter, observer);
    }

	@Override
	public final boolean i(final Preference preference) {
        // The disposable from the launched purchase flow is handed to AppUtilsKt.addDisposable
        // along with the preference's L, and the click reports true.
        final VanniktechPreference vanniktechPreference = (RemoveAdsPreference)this.first;
        final Billing billing = (Billing)this.second;
        final BaseActivity baseActivity = (BaseActivity)this.third;
        final gj.b_2 disposable = PurchaseFlow.launch(billing, baseActivity, new mf.w_2(0));
        AppUtilsKt.addDisposable(vanniktechPreference.L, disposable);
        return true;
    }

	@Override
	public final void invoke(final Object o) {
        // Kind 0 calls z and kind 1 calls m0 on the listener. Kind 3 forwards all three stored
        // objects and the listener to a static helper. Every other kind, 2 included, calls W on an
        // n8.b_2.
        switch (this.kind) {
            case 0: {
                ((a2.b_2)o).z();
                return;
            }
            case 1: {
                ((a2.b_2)o).m0();
                return;
            }
            case 3: {
                com.applovin.exoplayer2.a.a_2.O((com.applovin.exoplayer2.a.b_2.a_2)this.first, (ad_2)this.second, (com.applovin.exoplayer2.j.h_2)this.third, (com.applovin.exoplayer2.a.b_2)o);
                return;
            }
            default: {
                ((n8.b_2)o).W();
                return;
            }
        }
    }

	@Override
	public final void onClick(final com.applovin.impl.mediation.debugger.ui.d.a_2 source, final com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        // Forwards the three stored objects followed by the clicked source and cell, in that
        // order.
        com.applovin.impl.mediation.debugger.ui.a.c_2.d((com.applovin.impl.mediation.debugger.ui.a.c_2)this.first, (com.applovin.impl.sdk.n_2)this.second, (com.applovin.impl.mediation.debugger.b.a.a_2)this.third, source, cell);
    }

	@Override
	public final ic.n_2 apply(final Object o) {
        final androidx.media3.session.y_2 session = (androidx.media3.session.y_2)this.first;
        final androidx.media3.session.x_2.e_2 controller = (androidx.media3.session.x_2.e_2)this.second;
        final androidx.media3.session.d0_2.d_2 command = (androidx.media3.session.d0_2.d_2)this.third;
        final androidx.media3.session.x_2.g_2 result = (androidx.media3.session.x_2.g_2)o;
        final int sessionConstant = androidx.media3.session.d0_2.h;
        // The result is wrapped twice, first with the session and command, then with the session
        // and controller. It is posted to the session's handler l along with a fresh future and a
        // p3_2 fallback, and that same future object is returned after the call to K.
        final Handler handler = session.l;
        final g2.v_2 task = new g2.v_2(session, command, result, 2);
        final x1_2 wrappedTask = new x1_2(session, controller, task);
        final p3_2 fallback = new p3_2(0);
        final int utilConstant = v1.f0_2.a_5;
        final ic.r_2 future = new ic.r_2<>();
        v1.f0_2.K(handler, new v1.e0_2(future, wrappedTask, fallback, 0));
        return future;
    }
}
