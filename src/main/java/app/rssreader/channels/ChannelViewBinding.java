/*
 * Builds two kinds of channel-screen list rows when a holder is set up: $r8$classId 0 wires a
 * channel suggestion card, and any other value wires a full channel card. Each branch finds the
 * required child views by ID in the holder's itemView, wraps them in a binding object and
 * registers a bind callback that later fills them from the row's item. If any required child is
 * absent, it throws a NullPointerException naming that view's resource, so the layouts and these
 * IDs must stay in step. The channel-card branch also gives each holder its own
 * CompositeDisposable, which is disposed when the view is recycled.
 */
package app.rssreader.channels;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.actions.DispatchHandler;
import app.callbacks2.ViewBindingCallback;

import binding.ChannelSuggestionBinding;

import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.rssreader.R;
import androidx.cardview.widget.CardView;
import com.vanniktech.ui.ConstraintLayout;
import com.vanniktech.ui.Divider;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.OutlineButton;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextIconView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import viewbinding.CardBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Function1 that receives the holder being set up and returns Unit once the views are found and
 * the bind callback is registered.
 */
public final class ChannelViewBinding implements Function1 {
    public final int $r8$classId;
    public final RssReaderChannelsActivity f$0;

    public ChannelViewBinding(RssReaderChannelsActivity rssReaderChannelsActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = rssReaderChannelsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        RssReaderChannelsActivity this$0 = this.f$0;
        switch (i) {
            case 0: {
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
                // missingId is set to each ID just before that ID is looked up. When a lookup
                // returns null and control falls out of the nested ifs, it still holds the failing
                // ID: if addButton is found but content is not, the exception names content.
                int missingId = R.id.addButton;
                View view = adapterDelegate.itemView;
                PrimaryTextView addButton = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.addButton);
                if (addButton != null) {
                    missingId = R.id.content;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content);
                    if (linearLayout != null) {
                        missingId = R.id.imageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                        if (imageView != null) {
                            missingId = R.id.text;
                            PrimaryTextView primaryTextView = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.text);
                            if (primaryTextView != null) {
                                // The itemView itself is cast to CardView as the binding's root,
                                // so this row layout's root must be a CardView.
                                ChannelSuggestionBinding activityBinding = new ChannelSuggestionBinding((CardView) view, addButton, linearLayout, imageView, primaryTextView);
                                // This only registers the callback; the found views are filled
                                // later, each time the holder is bound to an item.
                                adapterDelegate.bind(new DispatchHandler(activityBinding, adapterDelegate, this$0, 3));
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returns null. getResourceName turns
                // missingId into its resource name for the message, and it throws its own
                // exception if the ID has no resource.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default: {
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
                int missingId = R.id.changeDirectory;
                View view = adapterDelegate.itemView;
                final OutlineButton outlineButton = (OutlineButton) ViewBindings.findChildViewById(view, R.id.changeDirectory);
                if (outlineButton != null) {
                    missingId = R.id.copyright;
                    final PrimaryTextView copyrightView = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.copyright);
                    if (copyrightView != null) {
                        missingId = R.id.delete;
                        final TextIconView textIconView = (TextIconView) ViewBindings.findChildViewById(view, R.id.delete);
                        if (textIconView != null) {
                            missingId = R.id.description;
                            final PrimaryTextView descriptionView = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.description);
                            if (descriptionView != null) {
                                missingId = R.id.directorySpace;
                                Space space = (Space) ViewBindings.findChildViewById(view, R.id.directorySpace);
                                if (space != null) {
                                    missingId = R.id.divider;
                                    // The divider is only checked for presence and is not kept in
                                    // the binding, yet a missing divider still fails the row with
                                    // the exception below.
                                    if (((Divider) ViewBindings.findChildViewById(view, R.id.divider)) != null) {
                                        missingId = R.id.icon;
                                        final ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                                        if (iconView != null) {
                                            missingId = R.id.moveDown;
                                            final TextIconView moveDownView = (TextIconView) ViewBindings.findChildViewById(view, R.id.moveDown);
                                            if (moveDownView != null) {
                                                missingId = R.id.moveUp;
                                                final TextIconView moveUpView = (TextIconView) ViewBindings.findChildViewById(view, R.id.moveUp);
                                                if (moveUpView != null) {
                                                    missingId = R.id.settings;
                                                    final TextIconView settingsView = (TextIconView) ViewBindings.findChildViewById(view, R.id.settings);
                                                    if (settingsView != null) {
                                                        missingId = R.id.title;
                                                        final PrimaryTextView titleView = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.title);
                                                        if (titleView != null) {
                                                            missingId = R.id.topContainer;
                                                            // topContainer, like the divider, only has to exist;
                                                            // CardBinding does not take it.
                                                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.topContainer)) != null) {
                                                                // Here the root is cast to ConstraintLayout, so this
                                                                // row layout's root must be one; the ten kept
                                                                // children are passed in the order they were looked
                                                                // up.
                                                                CardBinding cardBinding = new CardBinding((ConstraintLayout) view, outlineButton, copyrightView, textIconView, descriptionView, space, iconView, moveDownView, moveUpView, settingsView, titleView);
                                                                // One group per holder, made once here and shared by
                                                                // every later bind of that holder.
                                                                final CompositeDisposable compositeDisposable = new CompositeDisposable();
                                                                // Registered before bind so the holder's group is
                                                                // disposed when its view is recycled; DisposeAction
                                                                // with classId 0 calls dispose on it.
                                                                adapterDelegate.onViewRecycled(new DisposeAction(compositeDisposable, 0));
                                                                // The bind callback gets the same group, which ties
                                                                // whatever it adds there to the recycle disposal
                                                                // registered above.
                                                                adapterDelegate.bind(new ViewBindingCallback(adapterDelegate, cardBinding, compositeDisposable, this$0, 3));
                                                                return Unit.INSTANCE;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same failure path as the suggestion branch; it covers all twelve lookups of the
                // card branch.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }
}
