package app.ui.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.inmobi.media.t7_2;

import java.util.Objects;

import app.util2.TimeValues;
import kk.ArrayUtils;
import app.schedule.Time;
import app.time.TimePickerView;
import app.rssreader.ui.FilterBottomSheet;
import vb.ClearTextEndIconDelegate;
import vk.Function0;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                final var settingViewHolder = (androidx.media3.ui.b_2.f_2) target;
                final int position = settingViewHolder.getBindingAdapterPosition();
                final androidx.media3.ui.b_2 playerView = settingViewHolder.this$0;
                final View anchor = playerView.z;
                // Rows 0 and 1 open g and i anchored to z. Any other position, including -1 for an
                // unbound holder, dismisses k. requireNonNull throws NullPointerException if z is
                // null.
                if (position == 0) {
                    playerView.e(playerView.g, Objects.requireNonNull(anchor));
                } else if (position == 1) {
                    playerView.e(playerView.i, Objects.requireNonNull(anchor));
                } else {
                    playerView.k.dismiss();
                }
            }
            case 1 -> com.applovin.impl.mediation.debugger.ui.a.e_2.a(
                    (com.applovin.impl.mediation.debugger.ui.a.e_2) target, view);

            case 2 -> com.applovin.impl.mediation.debugger.ui.testmode.a_2.d(
                    (com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, view);

            case 3 -> {
                final var datePicker = (com.google.android.material.datepicker.n_2) target;
                // A is enabled from the state read before y is toggled.
                datePicker.A.setEnabled(datePicker.f().I0());
                datePicker.y.toggle();
                // n alternates: 1 becomes 0, and any other value becomes 1.
                datePicker.n = datePicker.n == 1 ? 0 : 1;
                datePicker.j(datePicker.y);
                datePicker.i();
            }

            case 4 -> {
                final var clearTextDelegate = (ClearTextEndIconDelegate) target;
                final EditText editText = clearTextDelegate.editText;
                // With no EditText nothing happens. A null Editable still refreshes the icon.
                if (editText != null) {
                    final Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                }
            }

            case 5 -> t7_2.a((t7_2) target, view);
            case 6 -> {
                final var timePicker = (TimePickerView) target;
                final Time time = timePicker.time;
                // values go through a list for TimeValues.update and come back as a new array that
                // replaces the old one. updateViews runs afterwards so the views show it.
                time.values = ArrayUtils.toLongArray(TimeValues.update(ArrayUtils.toList(time.values)));
                timePicker.updateViews();
            }

            case 7 -> {
                final var dialog = (FilterBottomSheet) target;
                dialog.dismiss();
            }

            // Any kind above 7 treats target as a Function0 and invokes it.
            default -> {
                final var onClickListener = (Function0) target;
                onClickListener.invoke();
            }
        };
    }


}
