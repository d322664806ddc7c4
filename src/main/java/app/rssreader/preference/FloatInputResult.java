package app.rssreader.preference;

import app.callbacks2.DialogOrPreferenceAction;
import app.rssreader.RssReaderUtils;
import app.rssreader.feed.FeedDependencyFactory;
import app.rssreader.feed.FilterChipAction;
import app.rssreader.ui.BaseActivity;
import app.util.AppUtilsKt;

import com.vanniktech.feature.billing.PremiumGate;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceFloatView;

import gj.CompositeDisposable;

import jk.Unit;

import vk.Function1;

/**
 * Applies the text entered in the float dialog. When a purchase gate is set, the premium check
 * runs first.
 */
public final class FloatInputResult implements Function1 {
    public final PreferenceValue purchaseGate;
    public final RssReaderPreferenceFloatView view;
    public final BaseActivity activity;
    public final FloatPreference floatPreference;
    public final PreferenceState state;

    public FloatInputResult(FloatPreference floatPreference, RssReaderPreferenceFloatView view, PreferenceValue purchaseGate, PreferenceState state, BaseActivity activity) {
        this.purchaseGate = purchaseGate;
        this.view = view;
        this.activity = activity;
        this.floatPreference = floatPreference;
        this.state = state;
    }

    @Override
    public Object invoke(Object text) {
        this.invoke((String) text);
        return Unit.INSTANCE;
    }

    public final void invoke(String text) {
        RssReaderPreferenceFloatView view = this.view;
        FloatPreference floatPreference = this.floatPreference;
        PreferenceState state = this.state;
        BaseActivity activity = this.activity;
        // Nothing is written until this action is invoked, either directly or through the premium
        // gate's callbacks.
        DialogOrPreferenceAction applyValue = new DialogOrPreferenceAction(text, view, state, floatPreference, 1);
        PreferenceValue purchaseGate = this.purchaseGate;
        if (purchaseGate != null) {
            CompositeDisposable compositeDisposable = view.getCompositeDisposable();
            int ordinal = floatPreference.ordinal();
            // Only the first three FloatPreference constants are accepted. Any other ordinal
            // throws before the premium check starts.
            if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                throw new n4.c_2();
            }

            AppUtilsKt.addDisposable(compositeDisposable, PremiumGate.requirePremium(activity, false, RssReaderUtils.allProducts, purchaseGate.value, new FeedDependencyFactory(applyValue, 5), new FilterChipAction(activity, purchaseGate, applyValue, 1), null, 32));
        } else {
            // With no purchase gate, the value is applied at once and no premium check runs.
            applyValue.invoke();
        }

    }

}
