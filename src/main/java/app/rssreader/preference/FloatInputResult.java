/*
 * Handles the text entered in the float preference dialog. invoke wraps parsing and binding into
 * applyValue. With no purchase gate, it runs applyValue at once. Otherwise it hands applyValue to
 * a premium check, together with the gate's feature and the full product list, and keeps the
 * returned subscription in the view's CompositeDisposable.
 */
package app.rssreader.preference;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.rssreader.RssReaderUtils;
import app.rssreader.feed.FeedDependencyFactory;
import app.rssreader.feed.FilterChipAction;
import app.rssreader.ui.BaseActivity;
import app.util.AppUtilsKt;

import com.vanniktech.feature.billing.PremiumGateKt;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceFloatView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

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
        // The entered text is parsed as a float and shown as the row's new value; text that is no
        // number changes nothing.
        Function0<Unit> applyValue = () -> {
            // The text is parsed only when applyValue runs; for example, "1.5" gives 1.5f.
            Float value = StringsKt.toFloatOrNull(text);
            if (value != null) {
                RssReaderPreferenceFloatView.bindValue(view, state, floatPreference, value);
            }
            return Unit.INSTANCE;
        };
        PreferenceValue purchaseGate = this.purchaseGate;
        if (purchaseGate != null) {
            CompositeDisposable compositeDisposable = view.getCompositeDisposable();
            int ordinal = floatPreference.ordinal();
            // Only ordinals 0 to 2 are accepted. A FloatPreference with any higher ordinal throws
            // before the premium check starts.
            if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            // Both callbacks given to requirePremium wrap applyValue. This call passes false where
            // TimeOptionsDialog passes true.
            AppUtilsKt.addDisposable(compositeDisposable, PremiumGateKt.requirePremium(activity, false, RssReaderUtils.getAllProducts(), purchaseGate.feature, new FeedDependencyFactory(applyValue, 5), new FilterChipAction(activity, purchaseGate, applyValue, 1)));
        } else {
            applyValue.invoke();
        }

    }

}
