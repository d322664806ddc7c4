/*
 * Handles preference clicks for two behaviours chosen by the kind field. Kind 22 treats target as
 * a Context and arg as a ColorPreference, and opens the color picker activity with that
 * preference's colors. Every other kind treats arg as a VanniktechPreference and starts a
 * background export with a loading dialog. Both paths get the hosting activity from the captured
 * context, and every click is reported as handled.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.vanniktech.feature.preferences.ColorPreference;
import com.vanniktech.feature.preferences.ColorPreferencePickerActivity;
import com.vanniktech.feature.preferences.VanniktechPreference;
import com.vanniktech.ui.ContextUtils;
import app.export2.ExportErrorHandler;
import app.export2.ExportResultHandler;
import app.export2.ExportTask;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Shared implementation of several callbacks; {@code kind} selects the behaviour and
 * {@code target}/{@code arg} hold the captured values.
 */
public final class SwitchingCallback implements Preference.OnPreferenceClickListener {

    /**
     * Selector for onPreferenceClick: 22 opens the color picker, and any other value runs the
     * export.
     */
    public final int kind;
    /**
     * Captured context, cast to Context in both branches, so any other type makes the click throw
     * ClassCastException.
     */
    public final Object target;
    /**
     * Captured preference: a ColorPreference for kind 22 and a VanniktechPreference otherwise.
     */
    public final Object arg;

    public SwitchingCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int kind = this.kind;
        Object arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 22:
                Context context = (Context) target;
                ColorPreference colorPreference = (ColorPreference) arg;
                // Kotlin null checks: a null context or preference throws here, before any
                // activity is looked up or started.
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(colorPreference, "this$0");
                BaseActivity activity = ContextUtils.getActivity(context);
                AnimationType animationType = AnimationType.MODALLY;
                Intent intent = new Intent(activity, ColorPreferencePickerActivity.class).putExtra("arg-ui-animation-type", 1);
                Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                // The colors are copied into a new ArrayList because putParcelableArrayListExtra
                // accepts only an ArrayList, whatever collection getColors returns.
                Intent intent1 = intent.putParcelableArrayListExtra("arg-colors", new ArrayList<>((Collection)colorPreference.getColors()));
                Intrinsics.checkNotNullExpressionValue(intent1, "putParcelableArrayListExtra(...)");
                activity.startActivity(intent1, null);
                ActivityExtensionsKt.overrideTransition(activity, animationType);
                break;
            default:
                Context context1 = (Context) target;
                VanniktechPreference exportPreference = (VanniktechPreference) arg;
                Intrinsics.checkNotNullParameter(context1, "$context");
                Intrinsics.checkNotNullParameter(exportPreference, "this$0");
                BaseActivity activity1 = ContextUtils.getActivity(context1);
                // The dialog is created before the task so that both handlers below receive the
                // same instance.
                LoadingDialog loadingDialog = LoadingDialog.create(activity1);
                ExportTask exportTask = new ExportTask(activity1);
                // The export task runs on the io scheduler and is observed on the main thread. The
                // loading dialog is handed to both the result and the error handler.
                Single mapped = Single.fromCallable(exportTask).subscribeOn(Schedulers.io());
                Scheduler scheduler = AndroidSchedulers.mainThread();
                Single observed = mapped.observeOn(scheduler);
                ExportResultHandler resultHandler = new ExportResultHandler(loadingDialog, activity1);
                ExportErrorHandler errorHandler = new ExportErrorHandler(loadingDialog, activity1, 0);
                // A Single signals exactly once, so only one of the two lambdas runs for each
                // export.
                Disposable subscription = observed.subscribe(result -> resultHandler.invoke(result), error -> errorHandler.invoke(error));
                // Storing the subscription in the preference's disposables keeps a handle to it
                // after this method returns.
                exportPreference.getDisposables().add(subscription);
                break;
        }
        // Returning true tells the Preference framework that the click was handled.
        return true;
    }
}
