package app.callbacks2;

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
import app.rssreader.FeedItem;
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
import app.rssreader.channels.RenameLongClick;
import app.rssreader.channels.SettingsClick;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.ShapeColor;
import app.rssreader.ui.ShapeColorDrawable;
import app.settings.FeedLogger;
import app.settings.TextFormatter;
import app.util.AppUtilsKt;
import app.views.ViewFinder;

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
 * Field roles change with kind. 0 handles a purchase state, 1 shows the remove-ads price dialog, 2
 * binds query arguments, 3 binds a channel card, and any other value binds a drawer item.
 */
public final class ViewBindingCallback implements vk.l_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Parameter order is (third, fourth, second, first, kind), not field order. Callers must pass
     * arguments in exactly this order or the casts in invoke fail.
     */
    public ViewBindingCallback(Object third, Object fourth, gj.b_2 second, Object first, int kind) {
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
                gj.b_2 compositeDisposable = (gj.b_2) second;
                vk.a_2 onPurchased = (vk.a_2) third;
                BaseActivity activity = (BaseActivity) first;
                vk.a_2 onNotPurchased = (vk.a_2) fourth;
                Billing.PurchaseState state = (Billing.PurchaseState) obj;
                wk.k_2.e(compositeDisposable, "$compositeDisposable");
                wk.k_2.e(onPurchased, "$onPurchased");
                wk.k_2.e(activity, "$this_showDialog");
                wk.k_2.e(onNotPurchased, "$onNotPurchased");
                gj.c_2 disposable;
                // A null state takes the not-purchased path.
                if (state == null) {
                    disposable = (gj.c_2) onNotPurchased.invoke();
                } else {
                    switch (state) {
                        case PURCHASED:
                            disposable = (gj.c_2) onPurchased.invoke();
                            break;
                        // An unsupported purchase still shows a toast first and then follows the
                        // not-purchased path.
                        case NOT_SUPPORTED:
                            ContextUtils.showToast(R.string.billing_not_supported, activity);
                            disposable = (gj.c_2) onNotPurchased.invoke();
                            break;
                        case NOT_PURCHASED:
                            disposable = (gj.c_2) onNotPurchased.invoke();
                            break;
                        // Any PurchaseState constant without a case here throws, so a new constant
                        // needs its own branch.
                        default:
                            throw new n4.c_2();
                    }
                }
                // Whichever branch ran, its disposable joins compositeDisposable.
                AppUtilsKt.addDisposable(compositeDisposable, disposable);
                return jk.z_2.a;
            }
            case 1: {
                String[] parts = new String[2];
                BaseActivity activity = (BaseActivity) first;
                gj.b_2 compositeDisposable = (gj.b_2) second;
                Billing billing = (Billing) third;
                vk.l_2 onState = (vk.l_2) fourth;
                Billing.Price price = (Billing.Price) obj;
                wk.k_2.e(activity, "$activity");
                wk.k_2.e(compositeDisposable, "$compositeDisposable");
                wk.k_2.e(billing, "$this_purchaseRemoveAds");
                wk.k_2.e(onState, "$onState");
                String title = activity.getString(R.string.ads_remove);
                wk.k_2.d(title, "getString(...)");
                TextFormatter textFormatter = FeedLogger.textFormatter(activity);
                parts[0] = activity.getString(R.string.one_time_payment);
                parts[1] = price.formatted;
                // The message is the one-time-payment label joined with the formatted price. The
                // price comes only from the value passed in.
                String message = textFormatter.join(parts);
                String yes = activity.getString(R.string.yes);
                wk.k_2.d(yes, "getString(...)");
                String no = activity.getString(R.string.no);
                wk.k_2.d(no, "getString(...)");
                // On confirmation the purchase action gets the same billing, activity, composite
                // and onState that this callback holds.
                ActivityExtensionsKt.showConfirmDialogNoCancel(activity, title, message, yes, no, new PurchaseRemoveAdsAction(billing, activity, compositeDisposable, onState));
                return jk.z_2.a;
            }
            case 2: {
                tl.f_2 timestamp = (tl.f_2) second;
                tl.f_2 otherTimestamp = (tl.f_2) third;
                String channelId = (String) fourth;
                ItemQueries queries = (ItemQueries) first;
                o5.e_2 execute = (o5.e_2) obj;
                wk.k_2.e(channelId, "$channelId");
                wk.k_2.e(queries, "this$0");
                wk.k_2.e(execute, "$this$execute");
                // Index 0 gets otherTimestamp and indexes 1 and 2 both get timestamp. A null
                // timestamp binds null rather than being skipped.
                Long absent = null;
                FeedItem.Companion companion = queries.itemAdapter;
                Long encoded;
                if (timestamp != null) {
                    encoded = DrmUtils.extractLong(companion, timestamp);
                } else {
                    encoded = null;
                }
                execute.a(0, otherTimestamp != null ? DrmUtils.extractLong(companion, otherTimestamp) : absent);
                execute.a(1, encoded);
                execute.a(2, encoded);
                // Bind indexes must match the placeholder order of the statement being executed.
                execute.b(3, channelId);
                return jk.z_2.a;
            }
            case 3: {
                ae.a_2 adapterDelegate = (ae.a_2) third;
                CardBinding cardBinding = (CardBinding) fourth;
                gj.b_2 compositeDisposable = (gj.b_2) second;
                RssReaderChannelsActivity channelsActivity = (RssReaderChannelsActivity) first;
                List list = (List) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                wk.k_2.e(adapterDelegate, "$this_adapterDelegate");
                wk.k_2.e(cardBinding, "$holder");
                wk.k_2.e(compositeDisposable, "$compositeDisposable");
                wk.k_2.e(channelsActivity, "this$0");
                wk.k_2.e(list, "it");
                // The activity comes from the delegate's context. It is used for the card click,
                // while channelsActivity serves the buttons.
                BaseActivity activity = ContextUtils.getActivity(adapterDelegate.c);
                Space directorySpace = cardBinding.directorySpace;
                wk.k_2.d(directorySpace, "directorySpace");
                // The spacer is shown only for channels that have a directoryId.
                ViewFinder.setVisible(directorySpace, ((ChannelsItemChannel) adapterDelegate.b()).channel.directoryId != null);
                ImageView icon = cardBinding.icon;
                wk.k_2.d(icon, "icon");
                ChannelDirectory channel = ((ChannelsItemChannel) adapterDelegate.b()).channel;
                wk.k_2.e(channel, "<this>");
                String channelImage = channel.channelImage;
                // Without a channel image, the favicon resolved from the channel link is used.
                String imageUrl = channelImage == null ? UtilsKt.resolveFavicon(channel.channelLink) : channelImage;
                // The fallback colour is seeded from channelUrl, so one feed keeps the same
                // placeholder colour on every bind.
                ShapeColor fallbackShapeColor = UtilsKt.seedRandom(channel.channelUrl);
                gj.b_2 iconDisposable = new gj.b_2();
                ShapeColorDrawable shapeColorDrawable = new ShapeColorDrawable(fallbackShapeColor);
                // The placeholder is set before loading starts, so the icon shows the seeded
                // colour until the load delivers.
                icon.setImageDrawable(shapeColorDrawable);
                Context context = icon.getContext();
                wk.k_2.d(context, "getContext(...)");
                RssReaderDependencies dependencies = RssReaderUtils.getDatabase(context);
                ActionDispatcher actionDispatcher = new ActionDispatcher(iconDisposable, icon, shapeColorDrawable, 5);
                // The load job belongs to iconDisposable, and that is added to the outer
                // composite. Disposing the outer composite therefore cancels an unfinished icon
                // load.
                AppUtilsKt.addJobDisposable(iconDisposable, dependencies.databaseCleanUp.load(imageUrl, actionDispatcher));
                AppUtilsKt.addDisposable(compositeDisposable, iconDisposable);
                ChannelDirectory titleChannel = ((ChannelsItemChannel) adapterDelegate.b()).channel;
                wk.k_2.e(titleChannel, "<this>");
                // Title falls back to the link and then to the feed URL.
                String title = TextUtils2.blankToNull(titleChannel.channelTitle);
                if (title == null) {
                    title = TextUtils2.blankToNull(titleChannel.channelLink);
                    if (title == null) {
                        title = titleChannel.channelUrl;
                    }
                }
                // The card click, the title text and rename all receive the resolved fallback
                // title, not the raw channelTitle.
                cardBinding.card.setOnClickListener(new PreferenceClick(compositeDisposable, activity, title, adapterDelegate, 0));
                cardBinding.title.setText(title);
                String channelDescription = ((ChannelsItemChannel) adapterDelegate.b()).channel.channelDescription;
                TextView description = cardBinding.description;
                description.setText(channelDescription);
                String descriptionText = ((ChannelsItemChannel) adapterDelegate.b()).channel.channelDescription;
                // The description is shown only when it is non-null and passes both checks. It is
                // compared with the resolved title, so a link or URL fallback is what it is
                // checked against.
                ViewFinder.setVisible(description, descriptionText != null && !el.w_2.E0(descriptionText) && !wk.k_2.a(title, ((ChannelsItemChannel) adapterDelegate.b()).channel.channelDescription));
                TextFormatter textFormatter = FeedLogger.textFormatter(channelsActivity);
                String copyright = TextUtils2.blankToNull(((ChannelsItemChannel) adapterDelegate.b()).channel.channelCopyright);
                ChannelDirectory linkChannel = ((ChannelsItemChannel) adapterDelegate.b()).channel;
                wk.k_2.e(linkChannel, "<this>");
                String link = TextUtils2.blankToNull(linkChannel.channelLink);
                // The link part falls back to channelUrl when the link is blank or null.
                cardBinding.subtitle.setText(textFormatter.join(copyright, link == null ? linkChannel.channelUrl : link));
                // The card uses kinds 1, 2 and 1 for these listeners, while the drawer variant
                // uses 0. The same listener classes change behaviour on that number.
                cardBinding.channelButton.setOnClickListener(new ChannelClick(channelsActivity, adapterDelegate, 1));
                cardBinding.channelButton.setOnLongClickListener(new ChannelLongClick(channelsActivity, adapterDelegate, 1));
                cardBinding.moveButton.setOnClickListener(new MoveClick(channelsActivity, adapterDelegate, 2));
                cardBinding.moveButton.setOnLongClickListener(new MoveLongClick(channelsActivity, adapterDelegate, 2));
                cardBinding.settingsButton.setOnClickListener(new SettingsClick(channelsActivity, adapterDelegate, 1));
                cardBinding.renameButton.setOnClickListener(new RenameClick(channelsActivity, adapterDelegate, title));
                return jk.z_2.a;
            }
            default: {
                RssReaderChannelsActivity channelsActivity = (RssReaderChannelsActivity) third;
                ae.a_2 adapterDelegate = (ae.a_2) fourth;
                gj.b_2 compositeDisposable = (gj.b_2) second;
                DrawerItemBinding holder = (DrawerItemBinding) first;
                List list = (List) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                wk.k_2.e(channelsActivity, "this$0");
                wk.k_2.e(adapterDelegate, "$this_adapterDelegate");
                wk.k_2.e(compositeDisposable, "$compositeDisposable");
                wk.k_2.e(holder, "$holder");
                wk.k_2.e(list, "it");
                // One theme text colour is used for both the icon and the title.
                int textColor = FeedLogger.theme(channelsActivity).resolve(channelsActivity).textColor();
                DrawerItem drawerItem = ((ChannelsItemDrawerItemPreview) adapterDelegate.b()).drawerItem;
                ImageView icon = (ImageView) holder.icon;
                wk.k_2.d(icon, "icon");
                // The icon binding returns a disposable, which is tied to the row's composite.
                AppUtilsKt.addDisposable(compositeDisposable, DrawerItemUiKt.bindIcon(icon, channelsActivity, drawerItem, textColor));
                holder.title.setText(DrawerItemUiKt.drawerItemTitle(drawerItem, channelsActivity));
                TextView textView = holder.title;
                textView.setTextColor(textColor);
                View moveButton = (TextIconView) holder.moveButton;
                moveButton.setOnClickListener(new MoveClick(channelsActivity, adapterDelegate, 0));
                moveButton.setOnLongClickListener(new MoveLongClick(channelsActivity, adapterDelegate, 0));
                View settingsButton = (TextIconView) holder.settingsButton;
                settingsButton.setOnClickListener(new SettingsClick(channelsActivity, adapterDelegate, 0));
                // A long press on settings triggers rename, while a plain click opens settings.
                settingsButton.setOnLongClickListener(new RenameLongClick(channelsActivity, adapterDelegate));
                return jk.z_2.a;
            }
        }
    }

    /**
     * Fixed to kind 1, so the price dialog path runs.
     */
    public ViewBindingCallback(Billing billing, BaseActivity baseActivity, gj.b_2 compositeDisposable, vk.l_2 onState) {
        this.kind = 1;
        this.first = baseActivity;
        this.second = compositeDisposable;
        this.third = billing;
        this.fourth = onState;
    }

    /**
     * Fixed to kind 0, so the purchase-state path runs.
     */
    public ViewBindingCallback(BaseActivity baseActivity, gj.b_2 compositeDisposable, vk.a_2 onPurchased, vk.a_2 onNotPurchased) {
        this.kind = 0;
        this.first = baseActivity;
        this.second = compositeDisposable;
        this.third = onPurchased;
        this.fourth = onNotPurchased;
    }

    /**
     * Fixed to kind 2. The queries object goes into first and the timestamps into second and
     * third.
     */
    public ViewBindingCallback(tl.f_2 timestamp, tl.f_2 otherTimestamp, String channelId, ItemQueries queries) {
        this.kind = 2;
        this.second = timestamp;
        this.third = otherTimestamp;
        this.fourth = channelId;
        this.first = queries;
    }
}
