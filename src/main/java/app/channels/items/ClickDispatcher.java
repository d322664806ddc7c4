package app.channels.items;

import adapterdelegate.AdapterDelegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.rssreader.ui.ColorPickedListener;
import app.rssreader.ui.ColorPickerDialog;

import binding.ColorPickerBinding;

import com.vanniktech.ui.ColorPicker;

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
     * 0, and dialog, picker and binding for any other value.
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
                final RecyclerView.ViewHolder viewHolder = (AdapterDelegate) second;
                final DrawerItem drawerItem = (DrawerItem) third;
                viewHolder.getBindingAdapterPosition();
                delegate.setSelected(drawerItem, true);
                return;
            }
            default: {
                final ColorPickerDialog dialog = (ColorPickerDialog) first;
                final ColorPicker picker = (ColorPicker) second;
                final ColorPickerBinding binding = (ColorPickerBinding) third;
                final ColorPickedListener listener = dialog.listener;
                // The listener may be null, and the dialog is dismissed either way.
                if (listener != null) {
                    listener.onColorPicked(picker, binding.colorPicker.color);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
