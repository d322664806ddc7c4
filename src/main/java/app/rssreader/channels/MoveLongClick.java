/*
 * Long-click listener for a channel row. $r8$classId 0 sends the holder's item to
 * MoveDirection.TOP and any other value sends it to MoveDirection.BOTTOM, through the activity's
 * move method. Each branch returns true, which tells the platform the long press was consumed.
 */
package app.rssreader.channels;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.channels.items.CustomOrderable;
import app.rssreader.MoveDirection;

import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MoveLongClick implements View.OnLongClickListener {
    public final int $r8$classId;
    public final AdapterDelegateViewHolder f$0;
    public final RssReaderChannelsActivity f$1;

    /**
     * The arguments land in swapped field order: the activity goes to f$1 and the holder to f$0.
     */
    public MoveLongClick(RssReaderChannelsActivity rssReaderChannelsActivity, AdapterDelegateViewHolder adapterDelegate, int classId) {
        this.$r8$classId = classId;
        this.f$1 = rssReaderChannelsActivity;
        this.f$0 = adapterDelegate;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.$r8$classId;
        AdapterDelegateViewHolder this_adapterDelegate = this.f$0;
        RssReaderChannelsActivity this$0 = this.f$1;
        switch (i) {
            case 0: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                // getItem is read when the press happens, so a recycled holder moves the item it
                // is bound to now, not the one it held when the listener was made.
                this$0.move(MoveDirection.TOP, (CustomOrderable) this_adapterDelegate.getItem());
                return true;
            }
            case 1: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                this$0.move(MoveDirection.BOTTOM, (CustomOrderable) this_adapterDelegate.getItem());
                return true;
            }
            default: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                this$0.move(MoveDirection.BOTTOM, (CustomOrderable) this_adapterDelegate.getItem());
                return true;
            }
        }
    }
}
