/*
 * Long-click listener for a channel row. It moves the holder's current item with MoveDirection.TOP
 * through the activity's move method and returns true, so the platform treats the long press as
 * consumed. The item is read when the press happens, so a recycled holder moves whatever item it
 * is bound to at that moment.
 */
package app.rssreader.channels;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.channels.items.CustomOrderable;
import app.rssreader.MoveDirection;

import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelLongClick implements View.OnLongClickListener {
    public final int $r8$classId;
    public final AdapterDelegateViewHolder f$0;
    public final RssReaderChannelsActivity f$1;

    /**
     * The arguments land in swapped field order: the activity goes to f$1 and the holder to f$0.
     */
    public ChannelLongClick(RssReaderChannelsActivity rssReaderChannelsActivity, AdapterDelegateViewHolder adapterDelegate, int classId) {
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
                // Both captured references are null-checked first, and the item must implement
                // CustomOrderable or the cast throws ClassCastException.
                this$0.move(MoveDirection.TOP, (CustomOrderable) this_adapterDelegate.getItem());
                return true;
            }
            default: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                this$0.move(MoveDirection.TOP, (CustomOrderable) this_adapterDelegate.getItem());
                return true;
            }
        }
    }
}
