/*
 * Holds four untyped references whose meaning depends on which callback fires. As a media session
 * command handler, b builds a result future from owner.g.q with an extras bundle and reports the
 * outcome to a ResultReceiver when one was supplied. As a consent form load listener, it shows the
 * loaded form when the consent status equals 2 and otherwise runs the completion callback
 * directly. Each method casts the fields to its own types, so an instance must be built with the
 * types its callback expects.
 */
package app.dispatch3;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.mediation.ConsentManager;
import consent.FormCallback;

public final class ConsentFormLoader implements androidx.media3.session.z_2.g_2,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    public final Object owner;
    public final Object info;
    public final Object activity;
    public final Object callback;

    public ConsentFormLoader(Object owner, Object info, Object activity, Object callback) {
        this.owner = owner;
        this.info = info;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void b(androidx.media3.session.x_2.e_2 e_) {
        androidx.media3.session.z_2 owner = (androidx.media3.session.z_2) this.owner;
        SessionErrorInfo info = (SessionErrorInfo) this.info;
        Bundle activity = (Bundle) this.activity;
        ResultReceiver callback = (ResultReceiver) this.callback;
        // A null extras bundle is replaced by Bundle.EMPTY, so q is never handed a null bundle.
        if (activity == null) {
            owner.getClass();
            activity = Bundle.EMPTY;
        }
        ic.n_2 future = owner.g.q(activity, e_, info);
        // Without a receiver the future is still created, but its result is not reported anywhere.
        if (callback != null) {
            future.addListener(new z1.r0_2(10, future, callback), ic.d_2.INSTANCE);
        }
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        ConsentManager owner = (ConsentManager) this.owner;
        ConsentInformation info = (ConsentInformation) this.info;
        Activity activity = (Activity) this.activity;
        vk.a_2 callback = (vk.a_2) this.callback;
        wk.k_2.e(owner, "this$0");
        wk.k_2.e(info, "$info");
        wk.k_2.e(activity, "$activity");
        wk.k_2.d(form, "consentForm");
        if (info.getConsentStatus() == 2) {
            // FormCallback is given the same completion callback, which may be null.
            FormCallback listener = new FormCallback(callback);
            form.show(activity, listener);
        } else if (callback != null) {
            callback.invoke();
        }
    }

}
