/*
 * Turns a long press on a drawer row into a canSelect call for that row's item when index is 0,
 * and returns that answer as Android's consumed flag. Any other index throws, with the delegate's
 * string form as message.
 */
package app.channels.items;

import android.view.View;

/**
 * Long click listener whose action is selected by {@code index}.
 */
public final class LongClickDispatcher implements View.OnLongClickListener {

    public final int index;
    public final Object delegate;
    public final Object drawerItem;

    public LongClickDispatcher(
        final int index,
        final DrawerListener delegate,
        final Object drawerItem
    ) {
        this.index = index;
        this.delegate = delegate;
        this.drawerItem = drawerItem;
    }

    @Override
    public final boolean onLongClick(final View view) {
        switch (index) {
            case 0:
                return ((DrawerListener) delegate).canSelect((DrawerItem) drawerItem);
            default:
                throw new IllegalStateException(String.valueOf(delegate));
        }
    }
}
