/*
 * A single Function1 whose four Object fields hold captured arguments that each branch of invoke
 * casts to the roles it needs. The billing branch picks which supplier to run from a purchase
 * state and passes the resulting Disposable on with the shared composite. The query branch binds
 * four statement parameters. The two list branches ignore the list they are given and rebind a
 * channel card or a drawer row from the holder's current item, attaching click handlers and
 * registering subscriptions. The typed constructors fix kind and field placement for kinds 0 and
 * 2, while the five-argument constructor must receive values in the slots its branch reads.
 */
package app.callbacks2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.core.view.ViewKt;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import app.cash.sqldelight.db.SqlPreparedStatement;
import android.content.Context;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import app.channels.items.ChannelsItemChannel;
import app.channels.items.ChannelsItemDrawerItemPreview;
import app.channels.items.DrawerItem;
import app.channels.items.DrawerItemUiKt;
import app.dispatch.DrmUtils;
import app.storage.TextUtils2;
import app.rssreader.ChannelDirectory;
import app.rssreader.Item;
import kotlinx.datetime.Instant;
import kotlin.NoWhenBranchMatchedException;
import app.rssreader.ItemQueries;
import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderUtils;
import app.rssreader.UtilsKt;
import app.rssreader.channels.ChannelClick;
import app.rssreader.channels.ChannelLongClick;
import app.rssreader.channels.MoveClick;
import app.rssreader.channels.MoveLongClick;
import app.rssreader.channels.PreferenceClick;
import app.rssreader.channels.RenameClick;
import app.rssreader.channels.SettingsClick;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.ShapeColor;
import app.rssreader.ui.ShapeColorDrawable;
import app.settings.FeedLogger;
import app.settings.TextFormatter;
import app.util.AppUtilsKt;

import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.TextIconView;

import java.util.List;

import viewbinding.CardBinding;
import viewbinding.DrawerItemBinding;

/**
 * Field roles change with kind. 0 handles a purchase state, 2
 * binds query arguments, 3 binds a channel card, and any other value binds a drawer item.
 */
public final class ViewBindingCallback implements Function1 {
    /**
     * Kind 1 has no case of its own, so like any other unlisted value it takes the drawer-item
     * default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Parameters arrive as third, fourth, second, first, kind. The second slot is typed
     * CompositeDisposable because kind 0, kind 3 and the default branch all read it as the shared
     * composite.
     */
    public ViewBindingCallback(Object third, Object fourth, CompositeDisposable second, Object first, int kind) {
        this.kind = kind;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                CompositeDisposable compositeDisposable = (CompositeDisposable) second;
                Function0 onPurchased = (Function0) third;
                BaseActivity activity = (BaseActivity) first;
                Function0 onNotPurchased = (Function0) fourth;
                Billing.PurchaseState state = (Billing.PurchaseState) obj;
                Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
                Intrinsics.checkNotNullParameter(onPurchased, "$onPurchased");
                Intrinsics.checkNotNullParameter(activity, "$this_showDialog");
                Intrinsics.checkNotNullParameter(onNotPurchased, "$onNotPurchased");
                Disposable disposable;
                // A null state is treated like NOT_PURCHASED: the not-purchased supplier runs and
                // no toast is shown.
                if (state == null) {
                    disposable = (Disposable) onNotPurchased.invoke();
                } else {
                    switch (state) {
                        case PURCHASED:
                            disposable = (Disposable) onPurchased.invoke();
                            break;
                        case BILLING_NOT_SUPPORTED:
                            // Unsupported billing shows a toast and then falls back to the
                            // not-purchased supplier.
                            ContextUtils.showToast(activity, R.string.billing_not_supported);
                            disposable = (Disposable) onNotPurchased.invoke();
                            break;
                        case NOT_PURCHASED:
                            disposable = (Disposable) onNotPurchased.invoke();
                            break;
                        default:
                            // Reached only for a PurchaseState constant that has no case here.
                            throw new NoWhenBranchMatchedException();
                    }
                }
                // Whichever supplier ran, its Disposable is handed to AppUtilsKt.addDisposable
                // together with the shared composite.
                AppUtilsKt.addDisposable(compositeDisposable, disposable);
                return Unit.INSTANCE;
            }
            case 2: {
                Instant timestamp = (Instant) second;
                Instant otherTimestamp = (Instant) third;
                String channelId = (String) fourth;
                ItemQueries queries = (ItemQueries) first;
                SqlPreparedStatement execute = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(channelId, "$channelId");
                Intrinsics.checkNotNullParameter(queries, "this$0");
                Intrinsics.checkNotNullParameter(execute, "$this$execute");
                // A null timestamp binds SQL NULL instead of an encoded value.
                Long absent = null;
                Item.Companion companion = queries.getItemAdapter();
                Long encoded;
                if (timestamp != null) {
                    encoded = DrmUtils.extractLong(companion, timestamp);
                } else {
                    encoded = null;
                }
                // Parameter 0 takes otherTimestamp, parameters 1 and 2 both take timestamp, and
                // parameter 3 takes the channel id, so the second and third placeholders always
                // receive the same value. Both instants become Long through DrmUtils.extractLong
                // with the item adapter.
                execute.bindLong(0, otherTimestamp != null ? DrmUtils.extractLong(companion, otherTimestamp) : absent);
                execute.bindLong(1, encoded);
                execute.bindLong(2, encoded);
                execute.bindString(3, channelId);
                return Unit.INSTANCE;
            }
            case 3: {
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) third;
                CardBinding cardBinding = (CardBinding) fourth;
                CompositeDisposable compositeDisposable = (CompositeDisposable) second;
                RssReaderChannelsActivity channelsActivity = (RssReaderChannelsActivity) first;
                List list = (List) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(adapterDelegate, "$this_adapterDelegate");
                Intrinsics.checkNotNullParameter(cardBinding, "$holder");
                Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
                Intrinsics.checkNotNullParameter(channelsActivity, "this$0");
                Intrinsics.checkNotNullParameter(list, "it");
                // The emitted list is only null-checked. Every field below is refreshed from the
                // holder's current item.
                BaseActivity activity = ContextUtils.getActivity(adapterDelegate.getContext());
                Space directorySpace = cardBinding.spacer;
                Intrinsics.checkNotNullExpressionValue(directorySpace, "directorySpace");
                // The spacer shows only for channels that have a non-null directory id.
                ViewKt.setVisible(directorySpace, ((ChannelsItemChannel) adapterDelegate.getItem()).getChannel().getDirectoryId() != null);
                ImageView icon = cardBinding.image;
                Intrinsics.checkNotNullExpressionValue(icon, "icon");
                ChannelDirectory channel = ((ChannelsItemChannel) adapterDelegate.getItem()).getChannel();
                Intrinsics.checkNotNullParameter(channel, "<this>");
                String channelImage = channel.getChannelImage();
                // When the channel has no image, a favicon address resolved from the channel link
                // is downloaded instead.
                String imageUrl = channelImage == null ? UtilsKt.resolveFavicon(channel.getChannelLink()) : channelImage;
                ShapeColor fallbackShapeColor = UtilsKt.seedRandom(channel.getChannelUrl());
                CompositeDisposable iconDisposable = new CompositeDisposable();
                ShapeColorDrawable shapeColorDrawable = new ShapeColorDrawable(fallbackShapeColor);
                // The seeded shape color is drawn first as a placeholder, so the icon shows a
                // color while the download runs.
                icon.setImageDrawable(shapeColorDrawable);
                Context context = icon.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                RssReaderDependencies dependencies = RssReaderUtils.getDatabase(context);
                ActionDispatcher actionDispatcher = new ActionDispatcher(iconDisposable, icon, shapeColorDrawable, 5);
                // The download job is kept in its own composite, which is then added to the shared
                // one.
                AppUtilsKt.addJobDisposable(iconDisposable, dependencies.getDatabaseCleanUp().download(imageUrl, actionDispatcher));
                AppUtilsKt.addDisposable(compositeDisposable, iconDisposable);
                ChannelDirectory titleChannel = ((ChannelsItemChannel) adapterDelegate.getItem()).getChannel();
                Intrinsics.checkNotNullParameter(titleChannel, "<this>");
                // Title falls back to the link and then to the feed URL.
                String title = TextUtils2.INSTANCE.blankToNull(titleChannel.getChannelTitle());
                if (title == null) {
                    title = TextUtils2.INSTANCE.blankToNull(titleChannel.getChannelLink());
                    if (title == null) {
                        title = titleChannel.getChannelUrl();
                    }
                }
                // The preference handler gets the resolved title, so it has text even when the
                // channel title is blank.
                cardBinding.button.setOnClickListener(new PreferenceClick(compositeDisposable, activity, title, adapterDelegate, 0));
                cardBinding.title.setText(title);
                String channelDescription = ((ChannelsItemChannel) adapterDelegate.getItem()).getChannel().getChannelDescription();
                TextView description = cardBinding.subtitle;
                description.setText(channelDescription);
                String descriptionText = ((ChannelsItemChannel) adapterDelegate.getItem()).getChannel().getChannelDescription();
                // The subtitle is hidden when the description is null, blank or identical to the
                // title, so the same text is not shown twice.
                ViewKt.setVisible(description, descriptionText != null && !StringsKt.isBlank(descriptionText) && !Intrinsics.areEqual(title, ((ChannelsItemChannel) adapterDelegate.getItem()).getChannel().getChannelDescription()));
                TextFormatter textFormatter = FeedLogger.textFormatter(channelsActivity);
                String copyright = TextUtils2.INSTANCE.blankToNull(((ChannelsItemChannel) adapterDelegate.getItem()).getChannel().getChannelCopyright());
                ChannelDirectory linkChannel = ((ChannelsItemChannel) adapterDelegate.getItem()).getChannel();
                Intrinsics.checkNotNullParameter(linkChannel, "<this>");
                String link = TextUtils2.INSTANCE.blankToNull(linkChannel.getChannelLink());
                cardBinding.caption.setText(textFormatter.joinWithDash(copyright, link == null ? linkChannel.getChannelUrl() : link));
                // Move up: one place, a long press to the top. Move down: one place, a long press to
                // the bottom.
                cardBinding.trailingIcon.setOnClickListener(new MoveClick(channelsActivity, adapterDelegate, 0));
                cardBinding.trailingIcon.setOnLongClickListener(new ChannelLongClick(channelsActivity, adapterDelegate, 1));
                cardBinding.leadingIcon.setOnClickListener(new MoveClick(channelsActivity, adapterDelegate, 2));
                cardBinding.leadingIcon.setOnLongClickListener(new MoveLongClick(channelsActivity, adapterDelegate, 2));
                // The menu icon gets the settings handler with kind 1, and the action icon gets
                // the rename handler seeded with the resolved title.
                cardBinding.menuIcon.setOnClickListener(new SettingsClick(channelsActivity, adapterDelegate, 1));
                cardBinding.actionIcon.setOnClickListener(new RenameClick(channelsActivity, adapterDelegate, title));
                return Unit.INSTANCE;
            }
            default: {
                RssReaderChannelsActivity channelsActivity = (RssReaderChannelsActivity) third;
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) fourth;
                CompositeDisposable compositeDisposable = (CompositeDisposable) second;
                DrawerItemBinding holder = (DrawerItemBinding) first;
                List list = (List) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(channelsActivity, "this$0");
                Intrinsics.checkNotNullParameter(adapterDelegate, "$this_adapterDelegate");
                Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(list, "it");
                // One onSurface color from the current theme tints both the icon and the title.
                int textColor = FeedLogger.dependencies(channelsActivity).getThemeStyle(channelsActivity).getOnSurface();
                DrawerItem drawerItem = ((ChannelsItemDrawerItemPreview) adapterDelegate.getItem()).getDrawerItem();
                ImageView icon = (ImageView) holder.icon;
                Intrinsics.checkNotNullExpressionValue(icon, "icon");
                // The disposable returned by bindIcon joins the shared composite.
                AppUtilsKt.addDisposable(compositeDisposable, DrawerItemUiKt.bindIcon(icon, channelsActivity, drawerItem, textColor));
                holder.title.setText(DrawerItemUiKt.drawerItemTitle(drawerItem, channelsActivity));
                TextView textView = holder.title;
                textView.setTextColor(textColor);
                View moveButton = (TextIconView) holder.moveButton;
                // The move button gets both a click and a long-click handler, each bound to this
                // row's holder.
                moveButton.setOnClickListener(new MoveClick(channelsActivity, adapterDelegate, 0));
                moveButton.setOnLongClickListener(new MoveLongClick(channelsActivity, adapterDelegate, 0));
                View settingsButton = (TextIconView) holder.settingsButton;
                // The settings handler gets kind 0 here, while the channel card passes kind 1.
                settingsButton.setOnClickListener(new SettingsClick(channelsActivity, adapterDelegate, 0));
                // The second button moves the item down one place; a long press moves it to the bottom.
                settingsButton.setOnLongClickListener(new MoveLongClick(channelsActivity, adapterDelegate, 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the purchase-state callback as kind 0, with the activity used for the toast, the
     * composite and the two suppliers.
     */
    public ViewBindingCallback(BaseActivity baseActivity, CompositeDisposable compositeDisposable, Function0 onPurchased, Function0 onNotPurchased) {
        this.kind = 0;
        this.first = baseActivity;
        this.second = compositeDisposable;
        this.third = onPurchased;
        this.fourth = onNotPurchased;
    }

    /**
     * Builds the query binder as kind 2, with timestamp in second and otherTimestamp in third, so
     * otherTimestamp is the one bound to parameter 0.
     */
    public ViewBindingCallback(Instant timestamp, Instant otherTimestamp, String channelId, ItemQueries queries) {
        this.kind = 2;
        this.second = timestamp;
        this.third = otherTimestamp;
        this.fourth = channelId;
        this.first = queries;
    }
}
