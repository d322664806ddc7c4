package app.rssreader;

import android.os.Bundle;
import app.callbacks2.AdapterBindLambda;
import app.dialogs.PlayerDialogFragment;
import app.rssreader.ui.BaseActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Color;
import com.vanniktech.ui.dialog.PlayerDialog;
import com.vanniktech.ui.theming.ThemeManager;

/**
 * kind selects the branch in invoke and fixes how first and second are cast.
 */
public final class DeferredFactory implements vk.a_2 {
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
            case 0:
                // first must be the activity and second the callback, or the casts throw.
                BaseActivity activity = (BaseActivity) first;
                vk.p_2 onCreated = (vk.p_2) second;
                wk.k_2.e(activity, "$this_createDirectory");
                wk.k_2.e(onCreated, "$onCreated");

                // The theme is read before the dialog is built because its primary color becomes
                // the dialog's preset color.
                ThemeManager theme = RssReaderUtils.getDatabase(activity)
                        .getTheme(activity);
                String title = activity.getString(R.string.group_name);
                wk.k_2.d(title, "getString(...)");
                String positiveText = activity.getString(R.string.create);
                wk.k_2.d(positiveText, "getString(...)");
                RssReaderUtils.getDatabase(activity);

                int colorInt = theme.getPrimaryColor();
                Color color = new Color(colorInt);
                PlayerDialogFragment dialogFragment = new PlayerDialogFragment();

                // Capacity 1 matches the single "arg-data" entry.
                Bundle args = new Bundle(1);
                PlayerDialog playerDialog = new PlayerDialog(
                        "", 32, title, positiveText, color, false);
                args.putParcelable("arg-data", playerDialog);
                // Arguments are set before show so the fragment has them when it is created.
                dialogFragment.setArguments(args);
                dialogFragment.show(activity.getSupportFragmentManager(), "PlayerDialog");

                // The result reacts to the color the dialog emits, mapped through
                // AdapterBindLambda with the theme and callback.
                bk.d_2 colorSubject = dialogFragment.colorSubject;
                colorSubject.getClass();
                sj.g_2 singleObservable = new sj.g_2<>(colorSubject);

                Object mapped = b0.f_2.n0(singleObservable,
                        new AdapterBindLambda(activity, theme, onCreated, 2));
                return mapped;
            case 1:
                String serialName = (String) first;
                am.f_2 serialCodecImpl = (am.f_2) second;
                wk.k_2.e(serialName, "$serialName");
                wk.k_2.e(serialCodecImpl, "this$0");

                // Builds a descriptor named serialName with no element descriptors of its own.
                return cm.i.c(serialName, cm.c_2.b_2.a, new cm.e_2[0], new b6.a_2(serialCodecImpl, 10));
            default:
                em.f0_2 enumSerializer = (em.f0_2) first;
                String serialName2 = (String) second;
                wk.k_2.e(enumSerializer, "this$0");
                wk.k_2.e(serialName2, "$serialName");

                // The existing descriptor is returned when present.
                cm.e_2 descriptor = enumSerializer.b;
                // Otherwise one is built from the enum constant names in declaration order, sized
                // to their count. It is not stored back, so the next call without one rebuilds it.
                if (descriptor == null) {
                    Enum[] values = enumSerializer.a;
                    em.e0_2 enumDescriptor = new em.e0_2(serialName2, values.length);
                    descriptor = enumDescriptor;
                    for (Enum value : values) {
                        enumDescriptor.l(value.name(), false);
                    }
                }
                return descriptor;

        }
    }
}
