package app.ui.listeners;

import android.view.View;

import app.rssreader.ui.FilterAdapter;

/**
 * Kind 3 tells the filter adapter's listener about its action row. (The media3, Material
 * end-icon-delegate and Vungle kinds merged into this class were library internals the app never
 * creates; they were cut.)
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
            case 3 -> {
                final var listener = (FilterAdapter.Listener) target;
                listener.onActionClicked();
            }
        };
    }
}
