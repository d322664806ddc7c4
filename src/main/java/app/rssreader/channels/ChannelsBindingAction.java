/*
 * Two Function1 actions for the channels screen, picked by $r8$classId. Branch 0 ignores its Unit
 * argument, opens the add-channel dialog and keeps the returned Disposable in the activity's
 * disposables. Any other value sets up a row whose whole itemView is a horizontal RecyclerView and
 * registers a bind callback for it. Both branches return Unit.INSTANCE.
 */
package app.rssreader.channels;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.actions.DispatchHandler;
import app.util.AppUtilsKt;

import com.vanniktech.feature.rssreader.RssReaderActionsKt;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import viewbinding.TwoListBinding;

public final class ChannelsBindingAction implements Function1 {
    public final int $r8$classId;
    public final RssReaderChannelsActivity f$0;

    public ChannelsBindingAction(RssReaderChannelsActivity rssReaderChannelsActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = rssReaderChannelsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        RssReaderChannelsActivity this$0 = this.f$0;
        switch (i) {
            case 0: {
                Unit it = (Unit) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AppUtilsKt.addDisposable(this$0.disposables, RssReaderActionsKt.showAddRssChannelDialog(this$0));
                return Unit.INSTANCE;
            }
            default: {
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
                View view = adapterDelegate.itemView;
                // A null itemView throws with the message "rootView" before the cast, and a view
                // that is not this RecyclerView type throws ClassCastException at the cast.
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                com.vanniktech.ui.RecyclerView recyclerView = (com.vanniktech.ui.RecyclerView) view;
                // The itemView is itself the list, so the same view is passed as both the root and
                // the list of TwoListBinding.
                TwoListBinding binding = new TwoListBinding(recyclerView, recyclerView);
                // With nested scrolling off, this inner list does not take part in nested
                // scrolling with the parent it sits in.
                recyclerView.setNestedScrollingEnabled(false);
                // HORIZONTAL with reverseLayout false lays the items out from start to end.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                adapterDelegate.bind(new DispatchHandler(this$0, adapterDelegate, binding, 4));
                return Unit.INSTANCE;
            }
        }
    }
}
