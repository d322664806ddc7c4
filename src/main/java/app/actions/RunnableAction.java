/*
 * Implements one Function0 whose kind selects the task. Kind 0 starts watching premium status for
 * the activity and passes onRewarded and onNotRewarded to PremiumGate.observePremium. The
 * resulting subscription goes into the shared composite, so clearing the composite stops it. Every
 * other kind shows a stored time value on a preference time view.
 */
package app.actions;

import android.view.KeyEvent;

import app.util.AppUtilsKt;

import com.vanniktech.feature.billing.BillingFactory;
import com.vanniktech.feature.billing.PremiumGate;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTimeView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Unit;

import app.rssreader.ui.BaseActivity;

import app.rssreader.preference.PreferenceState;
import app.rssreader.preference.TimePreference;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class RunnableAction implements Function0 {
    public final int kind;
    public final Object target;
    /**
     * The type is KeyEvent.Callback, so it can hold either the activity (kind 0) or the time view
     * (other kinds).
     */
    public final KeyEvent.Callback view;
    public final Object state;
    public final Object preferenceTime;

    /**
     * Field use by kind: kind 0 expects (composite, activity, onRewarded, onNotRewarded), and
     * other kinds expect (millis, timeView, state, timePreference).
     */
    public RunnableAction(Object target, KeyEvent.Callback view, Object state, Object preferenceTime, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.state = state;
        this.preferenceTime = preferenceTime;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            CompositeDisposable compositeDisposable = (CompositeDisposable) this.target;
            BaseActivity activity = (BaseActivity) this.view;
            Function0 onRewarded = (Function0) this.state;
            Function0 onNotRewarded = (Function0) this.preferenceTime;
            Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intrinsics.checkNotNullParameter(onRewarded, "$onRewarded");
            Intrinsics.checkNotNullParameter(onNotRewarded, "$onNotRewarded");
            // The same composite is passed to the billing factory and receives the returned
            // subscription, so disposing it stops both.
            AppUtilsKt.addDisposable(compositeDisposable,
                    PremiumGate.observePremium(BillingFactory.createPremium(activity, compositeDisposable), activity, onRewarded,
                    onNotRewarded));
            return Unit.INSTANCE;
        }
        // The value in milliseconds is unboxed without a null check, so callers of this kind must
        // pass a non-null Long.
        Long valueMillis = (Long) this.target;
        RssReaderPreferenceTimeView timeView = (RssReaderPreferenceTimeView) this.view;
        PreferenceState state = (PreferenceState) this.state;
        TimePreference rssReaderPreferenceTime = (TimePreference) this.preferenceTime;
        Intrinsics.checkNotNullParameter(timeView, "this$0");
        Intrinsics.checkNotNullParameter(state, "$state");
        Intrinsics.checkNotNullParameter(rssReaderPreferenceTime, "$rssReaderPreferenceTime");
        // The time view, its state, the preference and the value are passed to the static
        // showValue together.
        RssReaderPreferenceTimeView.showValue(timeView, state, rssReaderPreferenceTime, valueMillis);
        return Unit.INSTANCE;
    }
}
