/*
 * Acts as a one-argument callback whose branch is picked by the mode fixed at construction. Mode 0
 * handles a failure: it dismisses a loading dialog, runs a fallback callback and returns Unit. Any
 * other mode returns the Cron held in a reference cell, or builds a daily Cron from the preference
 * default time when none is held. Both context and delegate are cast inside each branch, so the
 * caller must pass objects that match the mode, or invoke throws ClassCastException.
 */
package app.actions;

import app.preferences2.PreferenceDefaults;
import app.rssreader.RssReaderUtils;
import app.rssreader.ui.LoadingDialog;
import app.schedule.Cron;
import com.vanniktech.feature.rssreader.preference.background.RssReaderNotificationCronActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.datetime.LocalTime;

public final class DataMapper implements Function1 {

    public final int mode;
    /**
     * Holds a LoadingDialog in mode 0, or a Ref.ObjectRef holding the current Cron otherwise.
     */
    public final Object context;
    /**
     * Holds the Function0 to run in mode 0, or the RssReaderNotificationCronActivity otherwise.
     */
    public final Object delegate;

    /**
     * Mode is not range-checked: any value other than 0 runs the default branch (mode 5).
     */
    public DataMapper(int mode, Object context, Object delegate) {
        this.mode = mode;
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            case 0:
                LoadingDialog loadingDialog = (LoadingDialog) context;
                Function0 onNotRewarded = (Function0) delegate;
                Throwable error = (Throwable) object;
                Intrinsics.checkNotNullParameter(loadingDialog, "$loadingDialog");
                Intrinsics.checkNotNullParameter(onNotRewarded, "$onNotRewarded");
                // The dialog is closed before the fallback callback runs.
                loadingDialog.dismiss();
                onNotRewarded.invoke();
                return Unit.INSTANCE;
            default:
                // Mode 5; every mode other than 0 lands here.
                Ref.ObjectRef currentCronRef = (Ref.ObjectRef) this.context;
                RssReaderNotificationCronActivity notificationActivity = (RssReaderNotificationCronActivity) this.delegate;
                Cron cron = (Cron) object;
                Intrinsics.checkNotNullParameter(currentCronRef, "$currentCron");
                Intrinsics.checkNotNullParameter(notificationActivity, "this$0");
                // A Cron already stored in the ref wins and is returned unchanged.
                Cron currentCron = (Cron) currentCronRef.element;
                // With no stored Cron, a daily expression is built with the minute first; a
                // default time of 7:05 would give "5 7 * * *".
                if (currentCron == null) {
                    RssReaderUtils.getDatabase(notificationActivity);
                    LocalTime localTime = PreferenceDefaults.INSTANCE.getDEFAULT_TIME();
                    Intrinsics.checkNotNullParameter(localTime, "localTime");
                    // Daily cron expression at the default time: "minute hour * * *"
                    currentCron = Cron.Companion.parse(localTime.getMinute() + " " + localTime.getHour() + " * * *");
                }
                // Returns either Cron without writing it back into the ref.
                return currentCron;
        }
    }
}
