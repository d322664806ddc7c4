package app.actions;

import android.view.KeyEvent;

import app.util.AppUtilsKt;

import com.vanniktech.feature.billing.BillingFactory;
import com.vanniktech.feature.billing.PremiumGate;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTimeView;

import fl.Days;

import gj.CompositeDisposable;

import jk.Unit;

import app.rssreader.ui.BaseActivity;

import app.rssreader.preference.PreferenceState;
import app.rssreader.preference.TimePreference;

import vk.Function0;

import wk.Intrinsics;

/**
 * Kind 0 runs the premium check. Every other kind shows a time preference value.
 */
public final class RunnableAction implements Function0 {
    public final int kind;
    public final Object target;
    public final KeyEvent.Callback view;
    public final Object state;
    public final Object preferenceTime;

    /**
     * The types of target, view, state and preferenceTime depend on kind, and each branch casts
     * them differently.
     */
    public RunnableAction(Object target, KeyEvent.Callback view, Object state, Object preferenceTime, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.state = state;
        this.preferenceTime = preferenceTime;
    }

    @Override // vk.Function0
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            CompositeDisposable compositeDisposable = (CompositeDisposable) this.target;
            BaseActivity activity = (BaseActivity) this.view;
            Function0 onRewarded = (Function0) this.state;
            Function0 onNotRewarded = (Function0) this.preferenceTime;
            Intrinsics.e(compositeDisposable, "$compositeDisposable");
            Intrinsics.e(activity, "$activity");
            Intrinsics.e(onRewarded, "$onRewarded");
            Intrinsics.e(onNotRewarded, "$onNotRewarded");
            // The subscription returned by the premium check is added to the composite, so it is
            // disposed with the others.
            AppUtilsKt.addDisposable(compositeDisposable,
                    PremiumGate.check(BillingFactory.createPremium(activity, compositeDisposable), activity, onRewarded,
                    onNotRewarded));
            return Unit.INSTANCE;
        }
        // Days is dereferenced for its value without a null check, so callers of this kind must
        // pass a non-null Days.
        Days days = (Days) this.target;
        RssReaderPreferenceTimeView timeView = (RssReaderPreferenceTimeView) this.view;
        PreferenceState state = (PreferenceState) this.state;
        TimePreference rssReaderPreferenceTime = (TimePreference) this.preferenceTime;
        int defaultValue = RssReaderPreferenceTimeView.DEFAULT_VALUE;
        Intrinsics.e(timeView, "this$0");
        Intrinsics.e(state, "$state");
        Intrinsics.e(rssReaderPreferenceTime, "$rssReaderPreferenceTime");
        RssReaderPreferenceTimeView.showValue(timeView, state, rssReaderPreferenceTime, days.value);
        return Unit.INSTANCE;
    }
}
