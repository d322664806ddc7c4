package app.channels.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click listener whose action is selected by {@code index}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The meaning of first, second and third depends on index: listener, view holder and item for
     * 0. (The colour-picker kind for other values was cut; nothing created it.)
     */
    public ClickDispatcher(
        final Object first,
        final Object second,
        final Object third,
        final int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(final View view) {
        switch (index) {
            case 0: {
                final DrawerListener delegate = (DrawerListener) first;
                final RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) second;
                final DrawerItem drawerItem = (DrawerItem) third;
                viewHolder.getBindingAdapterPosition();
                delegate.setSelected(drawerItem, true);
                return;
            }
        }
    }
}
