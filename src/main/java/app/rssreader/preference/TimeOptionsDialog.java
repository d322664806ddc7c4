/*
 * Takes a chosen Duration for a time preference and applies it to the row, behind a premium check
 * when a purchase gate is set. The duration is converted to milliseconds up front, into a
 * RunnableAction that carries the view, state and preference. With no gate, that action runs at
 * once. Otherwise DeferredProvider kind 0 wraps it for the premium helper.
 */
package app.rssreader.preference;

import app.actions.RunnableAction;
import app.rssreader.RssReaderUtils;
import app.rssreader.feed.ThisWeekLastHourChipHandler;
import app.rssreader.ui.BaseActivity;
import app.util.AppUtilsKt;

import com.vanniktech.feature.billing.PremiumGateKt;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTimeView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TimeOptionsDialog implements Function1 {
    public final PreferenceValue purchaseGate;
    public final RssReaderPreferenceTimeView view;
    public final BaseActivity activity;
    public final PreferenceState state;
    public final TimePreference timePreference;

    public TimeOptionsDialog(PreferenceValue purchaseGate, RssReaderPreferenceTimeView view, BaseActivity activity, PreferenceState state, TimePreference timePreference) {
        this.purchaseGate = purchaseGate;
        this.view = view;
        this.activity = activity;
        this.state = state;
        this.timePreference = timePreference;
    }

    @Override
    public Object invoke(Object duration) {
        // A non-Duration argument throws ClassCastException at this cast.
        this.invoke((kotlin.time.Duration) duration);
        return Unit.INSTANCE;
    }

    public final void invoke(kotlin.time.Duration duration) {
        RssReaderPreferenceTimeView view = this.view;
        BaseActivity activity = this.activity;
        // The conversion happens now, so the milliseconds stay fixed even if the action runs
        // later.
        RunnableAction applyValue = new RunnableAction(TimePreference.millis(duration), view, this.state, this.timePreference, 1);
        PreferenceValue purchaseGate = this.purchaseGate;
        if (purchaseGate != null) {
            // The subscription goes into the view's CompositeDisposable. This call passes true
            // where FloatInputResult passes false.
            AppUtilsKt.addDisposable(view.getCompositeDisposable(), PremiumGateKt.requirePremium(activity, true, RssReaderUtils.getAllProducts(), purchaseGate.feature, new DeferredProvider(applyValue, 0), new ThisWeekLastHourChipHandler(activity, purchaseGate, applyValue, 2)));
        } else {
            applyValue.invoke();
        }
    }
}
