/*
 * Click listener for a channel row. It calls the shared deleteChannel action with the activity,
 * the channel id of the holder's current item and the title captured at construction. Unlike the
 * other listeners here it has no $r8$classId and only one behaviour.
 */
package app.rssreader.channels;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.channels.items.ChannelsItemChannel;

import com.vanniktech.feature.rssreader.RssReaderActionsKt;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RenameClick implements View.OnClickListener {
    public final AdapterDelegateViewHolder f$0;
    public final RssReaderChannelsActivity f$1;
    public final String f$2;

    public RenameClick(RssReaderChannelsActivity rssReaderChannelsActivity, AdapterDelegateViewHolder adapterDelegate, String str) {
        this.f$1 = rssReaderChannelsActivity;
        this.f$0 = adapterDelegate;
        this.f$2 = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
        RssReaderChannelsActivity this$0 = this.f$1;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AdapterDelegateViewHolder this_adapterDelegate = this.f$0;
        Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
        String title = this.f$2;
        Intrinsics.checkNotNullParameter(title, "$title");
        // All three captured values are null-checked first, and the item must be a
        // ChannelsItemChannel or the cast throws ClassCastException.
        RssReaderActionsKt.deleteChannel(this$0, ((ChannelsItemChannel) this_adapterDelegate.getItem()).getChannel().getChannelId(), title);
    }
}
