/*
 * Shows a single-line decimal input dialog to edit a float preference, prefilled with the row's
 * current value formatted as text. The dialog's result stream is mapped through a FloatInputResult
 * built from the same preference, view, purchase gate, state and activity. The resulting
 * subscription joins the view's CompositeDisposable.
 */
package app.rssreader.preference;

import android.content.Context;

import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.InputMode;
import app.storage.TextUtils2;
import app.util.AppUtilsKt;

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceFloatView;
import com.vanniktech.rssreader.R;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FloatInputDialog implements Function1 {
    public final RssReaderPreferenceFloatView view;
    public final BaseActivity activity;
    public final FloatPreference floatPreference;
    public final PreferenceState state;
    public final PreferenceValue purchaseGate;

    public FloatInputDialog(FloatPreference floatPreference, RssReaderPreferenceFloatView view, PreferenceValue purchaseGate, PreferenceState state, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        this.floatPreference = floatPreference;
        this.state = state;
        this.purchaseGate = purchaseGate;
    }

    /**
     * A non-Unit argument throws ClassCastException at this cast.
     */
    @Override
    public Object invoke(Object unit) {
        this.invoke((Unit) unit);
        return Unit.INSTANCE;
    }

    public final void invoke(Unit unit) {
        RssReaderPreferenceFloatView view = this.view;
        CompositeDisposable compositeDisposable = view.getCompositeDisposable();
        Context context = view.getContext();
        String title = this.floatPreference.title(context);
        Context hintContext = view.getContext();
        // The hint reuses the preference title, so it shows the same text as the dialog title.
        String hint = this.floatPreference.title(hintContext);
        Float current = view.getTagValue();
        // The view's tag value takes priority. Without it, state.current must be a Number, or this
        // cast throws.
        String text = TextUtils2.INSTANCE.formatNumber((double) (current != null ? current.floatValue() : ((Number) this.state.current).floatValue()));
        InputMode inputMode = InputMode.DECIMAL_UNSIGNED;
        String save = this.activity.getString(R.string.save);
        // Nothing is stored at this point. The entered text reaches FloatInputResult only through
        // the mapped observable, and the subscription is kept in the view's container.
        AppUtilsKt.addDisposable(compositeDisposable, AppUtilsKt.mapSingleObservable(AppUtilsKt.showSingleLineEditDialog(this.activity, title, hint, text, 6, inputMode, true, save), new FloatInputResult(this.floatPreference, view, this.purchaseGate, this.state, this.activity)));
    }
}
