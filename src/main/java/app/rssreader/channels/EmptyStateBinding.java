/*
 * Fills an empty-state view from a holder's item when the list is bound. $r8$classId 0 shows the
 * channels screen's message for when no feeds are set up, and any other value shows a not-found
 * message on the channel search screen. The list argument is only null-checked and does not change
 * what is shown. Each branch passes a fixed key, an emoji, a title and an optional subtitle to the
 * binding's root view.
 */
package app.rssreader.channels;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.channels.items.ChannelsItemEmptyState;
import app.rssreader.ui.FixedEmptyState;


import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity;
import com.vanniktech.rssreader.R;

import feedsearch.SearchState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateBinding implements Function1 {
    public final int $r8$classId;
    /**
     * Fully qualified because this class shares its simple name with the binding type.
     */
    public final binding.EmptyStateBinding f$0;
    public final AdapterDelegateViewHolder f$1;

    public EmptyStateBinding(binding.EmptyStateBinding emptyStateItemBinding, AdapterDelegateViewHolder adapterDelegate, int classId) {
        this.$r8$classId = classId;
        this.f$0 = emptyStateItemBinding;
        this.f$1 = adapterDelegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        AdapterDelegateViewHolder this_adapterDelegate = this.f$1;
        binding.EmptyStateBinding holder = this.f$0;
        switch (i) {
            case 0: {
                List list = (List) obj;
                int initialIndex = com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                Intrinsics.checkNotNullParameter(list, "it");
                ((ChannelsItemEmptyState) this_adapterDelegate.getItem()).getClass();
                String title = this_adapterDelegate.getString(R.string.rss_reader_not_configured_empty_state_title);
                String subtitle = this_adapterDelegate.getString(R.string.rss_reader_not_configured_empty_state_subtitle);
                // The texts are read from string resources on every bind; the trailing nulls go to
                // the last FixedEmptyState field and to bind's second argument.
                holder.root.bind(new FixedEmptyState("no-feeds", "📰", title, subtitle, null), null);
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) obj;
                int defaultIndex = RssReaderChannelSearchActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                Intrinsics.checkNotNullParameter(list, "it");
                ((SearchState) this_adapterDelegate.getItem()).getClass();
                String title = this_adapterDelegate.getString(R.string.error_http_status_code_404);
                // Unlike branch 0, no subtitle is given, and the item must be a non-null
                // SearchState.
                holder.root.bind(new FixedEmptyState("not-found", "🔎", title, null, null), null);
                return Unit.INSTANCE;
            }
        }
    }
}
