package app.ui.listeners;

import android.view.View;

import app.schedule.DigitalClock;
import app.time.TimeDialogFragment;
import kotlin.jvm.functions.Function0;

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
            // Kinds 0 to 5 were media3/AppLovin/InMobi/Material internals merged into this class, and 7
            // dismissed an old-generation FilterBottomSheet; the app never creates them.
            case 6 -> {
                final var timePicker = (TimeDialogFragment) target;
                final DigitalClock time = timePicker.time;
                // Back drops the last digit: the others move one place right and a 0 comes in
                // front, in a new array that replaces the old one. updateDisplay runs afterwards so
                // the display shows it.
                final long[] shifted = new long[time.digits.length];
                System.arraycopy(time.digits, 0, shifted, 1, time.digits.length - 1);
                time.digits = shifted;
                timePicker.updateDisplay();
            }

            // Any other kind treats target as a Function0 and invokes it.
            default -> {
                final var onClickListener = (Function0) target;
                onClickListener.invoke();
            }
        };
    }


}
