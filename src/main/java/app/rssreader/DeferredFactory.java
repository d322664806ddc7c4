/*
 * Shows the create-directory dialog when invoked and returns the result of wiring its first picked
 * color to a callback. invoke reads the theme through the database, puts the dialog data into a
 * PlayerDialogFragment's arguments and shows the fragment. It then hands the first emission of the
 * fragment's color subject, together with the activity, theme and onCreated, to AdapterBindLambda.
 */
package app.rssreader;

import android.os.Bundle;
import app.callbacks2.AdapterBindLambda;
import app.dialogs.PlayerDialogFragment;
import app.rssreader.ui.BaseActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Color;
import com.vanniktech.ui.dialog.PlayerDialog;
import com.vanniktech.ui.theming.ThemeManager;
import app.util.AppUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the branch in invoke and fixes how first and second are cast. Only the directory
 * dialog (kind 0) is left; every kind runs it.
 */
public final class DeferredFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object second = this.second;
        Object first = this.first;
        int kind = this.kind;
        switch (kind) {
            default:
                BaseActivity activity = (BaseActivity) first;
                Function2 onCreated = (Function2) second;
                Intrinsics.checkNotNullParameter(activity, "$this_createDirectory");
                Intrinsics.checkNotNullParameter(onCreated, "$onCreated");

                ThemeManager theme = RssReaderUtils.getDatabase(activity)
                        .getThemeStyle(activity);
                String title = activity.getString(R.string.group_name);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String positiveText = activity.getString(R.string.create);
                Intrinsics.checkNotNullExpressionValue(positiveText, "getString(...)");
                RssReaderUtils.getDatabase(activity);

                // The dialog's color starts from the theme's primary color int, wrapped in Color.
                int colorInt = theme.getPrimary();
                Color color = new Color(colorInt);
                PlayerDialogFragment dialogFragment = new PlayerDialogFragment();

                Bundle args = new Bundle(1);
                PlayerDialog playerDialog = new PlayerDialog(
                        "", 32, title, positiveText, color, false);
                // The data goes through the arguments Bundle rather than a field, so it survives
                // fragment recreation.
                args.putParcelable("arg-data", playerDialog);
                dialogFragment.setArguments(args);
                // show commits a fragment transaction under the tag PlayerDialog, so the dialog
                // appears later, not before this method returns.
                dialogFragment.show(activity.getSupportFragmentManager(), "PlayerDialog");

                io.reactivex.rxjava3.subjects.PublishSubject colorSubject = dialogFragment.getColorSubject();
                // A PublishSubject does not replay, so only colors emitted after the Single is
                // subscribed count. firstOrError takes the first one and signals an error if the
                // subject completes without emitting.
                io.reactivex.rxjava3.core.Single singleObservable = colorSubject.firstOrError();

                // onCreated is not called here. It goes to AdapterBindLambda with the activity and
                // theme, and the mapped value is what invoke returns.
                Object mapped = AppUtilsKt.mapSingleObservable(singleObservable,
                        new AdapterBindLambda(activity, theme, onCreated, 2));
                return mapped;
        }
    }
}
