/*
 * Packs a kind code and two objects into one callback that serves many listener interfaces. Each
 * method casts first and second to the types it needs, and only apply_2, g and invoke use kind to
 * pick a branch. The handlers cover rewriting a media player's track-selection overrides, an
 * event-table existence query, a purchase-token call, a consumption-failure log, session commands
 * and a selection dialog opened from a preference. The second constructor fixes kind at 4 and
 * stores the owner first and the key second.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.preference.Preference;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.billing.PurchaseHandler;
import com.vanniktech.feature.preferences.VanniktechSelectionPreference;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.dialog.SelectionDialog;

import app.rssreader.ui.BaseActivity;
import app.util.AppUtilsKt;

import app.dialogs.SelectionDialogFragment;

import java.util.Iterator;

import app.dispatch3.l3_2;

public final /* synthetic */ class MultiCallback implements v1.o_2.a_2, j2.i.h_2.a_2, androidx.media3.session.d0_2.e_2, v1.g_2, com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, j8.b_2.a_2, i8.l_2.a_2, oa.o_2.a_2, oa.o_2.b_2, ij.e_2, Preference.d_2, dj.p_2
{
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    
    public /* synthetic */ MultiCallback(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(final Object o) {
        final androidx.media3.session.d0_2 sessionStub = (androidx.media3.session.d0_2) this.first;
        final s1.h0_2 parameters = (s1.h0_2)this.second;
        final androidx.media3.session.g0_2 player = (androidx.media3.session.g0_2)o;
        final int sessionConstant = androidx.media3.session.d0_2.h;
        s1.h0_2 updatedParameters = parameters;
        // An empty A passes the parameters on unchanged. Otherwise, an override whose group id b
        // is found in sessionStub.f.h, and whose a matches that known group's a, is rebuilt around
        // the known group with the same b. All other overrides are copied as they are, and the
        // player receives the rebuilt parameters.
        if (!parameters.A.isEmpty()) {
            final s1.h0_2.b_2 builder = parameters.a().c();
            final Iterator iterator = parameters.A.k_4().l_5();
            while (iterator.hasNext()) {
                final s1.g0_2 override = (s1.g0_2) iterator.next();
                final s1.f0_2 group = override.a;
                final s1.f0_2 knownGroup = (s1.f0_2)sessionStub.f.h.get(group.b);
                if (knownGroup != null && override.a.a == knownGroup.a) {
                    builder.a(new s1.g0_2(knownGroup, override.b));
                }
                else {
                    builder.a(override);
                }
            }
            updatedParameters = builder.b();
        }
        player.t0(updatedParameters);
    }

    @Override
    public final Object apply_2(final Object o) {
        final int kind = this.kind;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            default: {
                // Any kind other than 12 treats o as the failure of consuming a purchase. It logs
                // "Consuming <b> failed" under InAppPurchase with the throwable, yet still returns
                // PURCHASED.
                final PurchaseHandler purchaseHandler = (PurchaseHandler)first;
                final ih.e_2 purchaseResponse = (ih.e_2)second;
                final Throwable t = (Throwable)o;
                kf.a_2.b(purchaseHandler.application).e().a("InAppPurchase", android.support.v4.media.session.a_2.i(new StringBuilder("Consuming "), purchaseResponse.b, " failed"), t);
                return Billing.PurchaseState.PURCHASED;
            }
            case 12: {
                final i8.l_2 eventStore = (i8.l_2)first;
                final b8.t_2 eventContext = (b8.t_2)second;
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
                final y7.b_2 eventStoreConstant = i8.l_2.f;
                // With no context id stored for this context, the answer is false without a query.
                // Otherwise a LIMIT 1 query on the database from the store's j() checks whether
                // any event row carries that id.
                final Long contextId = i8.l_2.l(sqLiteDatabase, eventContext);
                if (contextId == null) {
                    return false;
                }
                return (Boolean) i8.l_2.q(eventStore.j().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[] { contextId.toString() }), new c2.b_2(15));
            }
        }
    }

    @Override
    public final ec.v0_2 d(final int rendererIndex, final s1.f0_2 group, final int[] support) {
        final j2.i.d_2 parameters = (j2.i.d_2)this.first;
        final String preferredString = (String)this.second;
        final ec.t0_2<Integer> ordering = j2.i.j;
        final ec.z_2.b_2 listConstant = ec.z_2.b;
        final ec.z_2.a_2 builder = new ec.z_2.a_2<>();
        // Builds one j2.i.g_2 per track index from 0 to group.a - 1, reading support[i] for each,
        // so support must hold at least group.a entries. A group with a of 3 yields three entries.
        for (int i = 0; i < group.a; ++i) {
            builder.c(new j2.i.g_2(rendererIndex, group, i, parameters, support[i], preferredString));
        }
        return builder.i();
    }

    @Override
    public final Object execute() {
        return ((h8.g_2)this.first).c.V((b8.t_2)this.second);
    }

    @Override
    public final void f(final sj.a_2.a_3 emitter) {
        final w5.b_2 client = (w5.b_2)this.first;
        final ih.f_2 purchased = (ih.f_2)this.second;
        // A null purchase token throws before the client is called. Otherwise the token goes into
        // a w5.a_2, and the emitter is wrapped in the callback passed to client.a.
        final String token = purchased.d();
        if (token != null) {
            final w5.a_2 params = new w5.a_2();
            params.a = token;
            client.a(params, new g0.b_2(emitter, 27));
            return;
        }
        throw new IllegalArgumentException("Purchase token must be set");
    }

    @Override
    public final ic.n_2 g(final androidx.media3.session.y_2 session, final androidx.media3.session.x_2.e_2 controller, final int sequence) {
        // The sequence argument is not read. Kind 4 calls x with the controller and returns the
        // future from session.e.r(), failing through AppUtilsKt.checkNotNull when that is null.
        // Other kinds forward the stored bundle and command to session.q.
        switch (this.kind) {
            default: {
                final l3_2 command = (l3_2)this.first;
                final Bundle args = (Bundle)this.second;
                final int sessionConstant = androidx.media3.session.d0_2.h;
                return session.q(args, controller, command);
            }
            case 4: {
                final int sessionConstant = androidx.media3.session.d0_2.h;
                session.x(controller);
                final ic.k_2 future = session.e.r();
                AppUtilsKt.checkNotNull(future, "Callback.onSetRating must return non-null future");
                return future;
            }
        }
    }

    @Override
    public final boolean i(final Preference preference) {
        final Context context = (Context)this.first;
        final VanniktechSelectionPreference vanniktechSelectionPreference = (VanniktechSelectionPreference)this.second;
        final BaseActivity activity = ContextUtils.requireActivity(context);
        final String title = vanniktechSelectionPreference.h.toString();
        final kk.w_2 options = vanniktechSelectionPreference.M;
        final String string2 = activity.getString(com.vanniktech.rssreader.R.string.save);
        final String string3 = activity.getString(com.vanniktech.rssreader.R.string.cancel);
        // The title comes from the preference's h, the options from M, and the buttons use the
        // save and cancel strings. The dialog is shown first, then given the preference as
        // listener and a one-entry bundle holding the dialog under arg-selection-dialog.
        final SelectionDialog selectionDialog = new SelectionDialog(title, options, string2, string3);
        final SelectionDialogFragment selectionDialogFragment = new SelectionDialogFragment();
        selectionDialogFragment.show(activity.getSupportFragmentManager(), "SelectionEditTextDialog");
        selectionDialogFragment.listener = vanniktechSelectionPreference;
        final Bundle arguments = new Bundle(1);
        arguments.putParcelable("arg-selection-dialog", selectionDialog);
        selectionDialogFragment.setArguments(arguments);
        return true;
    }

    @Override
    public final void invoke(final Object o) {
        final int kind = this.kind;
        final Object second = this.second;
        final Object first = this.first;
        // Kinds 0, 1 and 2 call i0, k0 and q0. Kinds 7, 8 and 9 pass first, second and the
        // listener to the static helpers p, W and k, with second cast to Exception, ac_2 and am_2.
        // Kind 13 calls R, and every other kind calls w.
        switch (kind) {
            case 0: {
                ((a2.b_2)o).i0();
                return;
            }
            case 1: {
                ((a2.b_2)o).k0();
                return;
            }
            case 2: {
                ((a2.b_2)o).q0();
                return;
            }
            case 7: {
                com.applovin.exoplayer2.a.a_2.p((com.applovin.exoplayer2.a.b_2.a_2)first, (Exception)second, (com.applovin.exoplayer2.a.b_2)o);
                return;
            }
            case 8: {
                com.applovin.exoplayer2.a.a_2.W((com.applovin.exoplayer2.a.b_2.a_2)first, (ac_2)second, (com.applovin.exoplayer2.a.b_2)o);
                return;
            }
            case 9: {
                com.applovin.exoplayer2.a.a_2.k((com.applovin.exoplayer2.a.b_2.a_2)first, (am_2)second, (com.applovin.exoplayer2.a.b_2)o);
                return;
            }
            case 13: {
                ((n8.b_2)o).R();
                return;
            }
            default: {
                ((n8.b_2)o).w();
                return;
            }
        }
    }

    /**
     * Wraps the flags with the first object's field e before calling f with the second object.
     */
    @Override
    public final void k(final Object o, final oa.j_2 flags) {
        ((n8.b_2)o).f((m8.q0_2)this.second, new n8.b_2.b_3(flags, ((n8.m_2)this.first).e));
    }

    @Override
    public final void onActivityCreated(final Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.b.a.a_2)this.first, (com.applovin.impl.sdk.n_2)this.second, (MaxDebuggerAdUnitDetailActivity)activity);
    }

    /**
     * Delegates with kind 4, storing the owner as first and the key as second, the reverse of the
     * parameter order.
     */
    public /* synthetic */ MultiCallback(final String key, final s1.b0_2 owner) {
        this(4, owner, key);
    }
}
