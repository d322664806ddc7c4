package app.ui.listeners;

import android.view.View;

import com.vungle.ads.o0_2;

import app.rssreader.ui.FilterAdapter;
import vb.CustomEndIconDelegate;

/**
 * Kinds 0, 2 and 3 have their own branch. Every other kind, 1 included, casts target to o0_2 and
 * calls c.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> androidx.media3.ui.b_2.a((androidx.media3.ui.b_2) target);
            
            case 2 -> ((CustomEndIconDelegate) target).onEndIconClicked();
            
            case 3 -> {
                final var listener = (FilterAdapter.Listener) target;
                listener.onActionClicked();
            }
            
            default -> o0_2.c((o0_2) target, view);
        };
    }
}
