/*
 * Click listener for a channel row's move buttons. $r8$classId 0 moves the holder's current item
 * with MoveDirection.UP through the activity's move method, and any other value uses
 * MoveDirection.DOWN. The item is read at click time, so it is whatever the holder is bound to
 * then, and it must implement CustomOrderable or the cast throws.
 */
package app.rssreader.channels;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.channels.items.CustomOrderable;
import app.rssreader.MoveDirection;

import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MoveClick implements View.OnClickListener {
    public final int $r8$classId;
    public final AdapterDelegateViewHolder f$0;
    public final RssReaderChannelsActivity f$1;

    /**
     * The arguments land in swapped field order: the activity goes to f$1 and the holder to f$0.
     */
    public MoveClick(RssReaderChannelsActivity rssReaderChannelsActivity, AdapterDelegateViewHolder adapterDelegate, int classId) {
        this.$r8$classId = classId;
        this.f$1 = rssReaderChannelsActivity;
        this.f$0 = adapterDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        AdapterDelegateViewHolder this_adapterDelegate = this.f$0;
        RssReaderChannelsActivity this$0 = this.f$1;
        switch (i) {
            case 0: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                // Both captured references are null-checked before the item is read, so a null
                // throws NullPointerException naming the parameter.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                this$0.move(MoveDirection.UP, (CustomOrderable) this_adapterDelegate.getItem());
                return;
            }
            case 1: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                this$0.move(MoveDirection.DOWN, (CustomOrderable) this_adapterDelegate.getItem());
                return;
            }
            default: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                this$0.move(MoveDirection.DOWN, (CustomOrderable) this_adapterDelegate.getItem());
                return;
            }
        }
    }
}
