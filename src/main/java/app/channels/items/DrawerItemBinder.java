/*
 * Fills one drawer row from the item currently held by its adapter-delegate view holder, and runs
 * as the holder's bind block each time a row is shown. It finds the activity from the row's
 * context and takes the theme's on-surface colour. It then sets, in turn, the spacers, icon,
 * title, subtitle, count, expand/collapse toggle, click listeners and divider. Each view's
 * visibility is set both ways, so a recycled row never keeps state from its previous item. Icon
 * loading yields a disposable that goes into the shared CompositeDisposable, whose owner decides
 * when it is disposed.
 */
package app.channels.items;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import app.rssreader.ChannelDirectoryStatistics;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import app.rssreader2.RssReaderClickHandler;
import app.settings.FeedLogger;
import app.settings.TextFormatter;
import app.startup.StartupException;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Color;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.Divider;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.TextIconView;
import com.vanniktech.ui.theming.ThemeManager;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewbinding.DrawerItemViewBinding;

/**
 * Binds a {@link DrawerItem} to the views of its drawer row.
 */
public final class DrawerItemBinder implements Function1 {

    /**
     * Generated view binding of the row; every view touched in invoke comes from it.
     */
    public final DrawerItemViewBinding binding;
    /**
     * Source of the item being bound; invoke reads it fresh on each call, so the holder must
     * already carry an item.
     */
    public final AdapterDelegateViewHolder adapterDelegate;
    /**
     * Collects the icon-loading subscriptions of this row; invoke only adds to it and never
     * disposes it.
     */
    public final CompositeDisposable compositeDisposable;
    /**
     * Receives the selection and toggle actions from the listeners that invoke installs.
     */
    public final DrawerListener delegate;

    public DrawerItemBinder(
        final DrawerItemViewBinding binding,
        final AdapterDelegateViewHolder adapterDelegate,
        final CompositeDisposable compositeDisposable,
        final DrawerListener delegate
    ) {
        this.binding = binding;
        this.adapterDelegate = adapterDelegate;
        this.compositeDisposable = compositeDisposable;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(final Object o) {
        // The context must lead to a BaseActivity, since theme, formatter and strings are all read
        // through that activity.
        final Context context = binding.rootView.getContext();
        final BaseActivity activity = ContextUtils.getActivity(context);
        // The cast throws ClassCastException if the holder carries anything other than a
        // DrawerItem.
        final DrawerItem drawerItem = (DrawerItem) adapterDelegate.getItem();
        final ThemeManager themeManager = FeedLogger.dependencies(activity).getThemeStyle(activity);

        // setup of directory spacers

        final boolean isFeedItem = drawerItem instanceof DrawerItemChannel;
        final boolean isDownloadedFeedItem = drawerItem instanceof DrawerItemChannelDownloaded;

        final Space spaceOne = binding.directorySpace1;
        // && binds tighter than ||, so a row is indented when it is a channel with a directory id
        // or any downloaded-channel row; a channel whose directory id is null stays flush.
        ViewKt.setVisible(
            spaceOne,
            isFeedItem && ((DrawerItemChannel) drawerItem).getChannel().getDirectoryId() != null || isDownloadedFeedItem);

        final Space spaceTwo = binding.directorySpace2;
        ViewKt.setVisible(
            spaceTwo,
            isFeedItem && ((DrawerItemChannel) drawerItem).getChannel().getDirectoryId() != null || isDownloadedFeedItem);

        // One theme colour is reused for the title, subtitle, count and both icons.
        final int textColor = themeManager.getOnSurface();

        // icon

        final ImageView drawerItemImage = binding.icon;
        // bindIcon returns a disposable for the icon work, which the composite keeps so its owner
        // can cancel it.
        compositeDisposable.add(
            DrawerItemUiKt.bindIcon(
                drawerItemImage,
                activity,
                drawerItem,
                textColor));

        // title

        final String drawerItemTitle = DrawerItemUiKt.drawerItemTitle(
            drawerItem,
            activity);
        final TextView fontTextView = binding.title;
        fontTextView.setText(drawerItemTitle);
        fontTextView.setTextColor(textColor);

        // description

        final String drawerItemDescription;
        // Branch order matters: the downloaded-channel test comes before the DrawerItemDownloaded
        // and DrawerItemChannel tests, so such an item always shows download counts; a null
        // description hides the subtitle.
        if (drawerItem instanceof DrawerItemAll
            || drawerItem instanceof DrawerItemUnread
            || drawerItem instanceof DrawerItemRead
            || drawerItem instanceof DrawerItemFavorites) {
            drawerItemDescription = null;
        } else if (drawerItem instanceof DrawerItemDirectory) {
            final TextFormatter formatter = FeedLogger.textFormatter(activity);
            final DrawerItemDirectory folderItem = (DrawerItemDirectory) drawerItem;
            // Unread first, then total: 3 unread of 10 passes the parts "3" and "10".
            drawerItemDescription = formatter.joinWithSlashes(
                String.valueOf(folderItem.getUnreadCount()),
                String.valueOf(folderItem.getTotalCount())
            );
        } else if (isDownloadedFeedItem) {
            final TextFormatter formatter = FeedLogger.textFormatter(activity);
            // Example: 9 files present but 7 downloads gives "7" and "7"; 5 and 7 gives "5" and
            // "7".
            final ChannelDirectoryStatistics channel = ((DrawerItemChannelDownloaded) drawerItem).getChannel();
            // Downloads whose file is still there, against all downloads of the channel; the first
            // never exceeds the second.
            drawerItemDescription = formatter.joinWithSlashes(
                String.valueOf(Math.min(channel.getDownloadCountByLocalPath(), channel.getDownloadCountByItemId())),
                String.valueOf(channel.getDownloadCountByItemId())
            );
        } else if (drawerItem instanceof DrawerItemDownloaded) {
            final TextFormatter formatter = FeedLogger.textFormatter(activity);
            final DrawerItemDownloaded categoryItem = (DrawerItemDownloaded) drawerItem;
            drawerItemDescription = formatter.joinWithSlashes(
                String.valueOf(categoryItem.getDownloadedCount()),
                String.valueOf(categoryItem.getTotalCount())
            );
        } else if (isFeedItem) {
            final TextFormatter formatter = FeedLogger.textFormatter(activity);
            final ChannelDirectoryStatistics channel = ((DrawerItemChannel) drawerItem).getChannel();
            drawerItemDescription = formatter.joinWithSlashes(
                String.valueOf(channel.getUnreadCount()),
                String.valueOf(channel.getTotalCount())
            );
        } else if (drawerItem instanceof DrawerItemSearchType) {
            drawerItemDescription = null;
        } else if (drawerItem instanceof DrawerItemChannels) {
            drawerItemDescription = ((DrawerItemChannels) drawerItem).getChannelCount();
        } else if (drawerItem instanceof DrawerItemAddChannel
            || drawerItem instanceof DrawerItemFilter
            || drawerItem instanceof DrawerItemOpmlImport
            || drawerItem instanceof DrawerItemOpmlExport) {
            drawerItemDescription = null;
        } else {
            // A drawer item type not listed above fails the bind with StartupException instead of
            // showing a row without a description.
            throw new StartupException();
        }
        final TextView fontTextView1 = binding.subtitle;
        // Set even when null, so a recycled row drops its previous subtitle.
        fontTextView1.setText(drawerItemDescription);
        fontTextView1.setTextColor(textColor);
        ViewKt.setVisible(fontTextView1, drawerItemDescription != null);

        // count

        final boolean hasCount = drawerItem.getCount() >= 0;
        // A negative count means no count: -1 hides the right text, while 0 is shown as "0".
        final String count = String.valueOf(drawerItem.getCount());
        final String valueOf2 = hasCount ? count : null;
        final TextView fontTextView2 = binding.rightText;
        fontTextView2.setText(valueOf2);
        fontTextView2.setTextColor(textColor);
        ViewKt.setVisible(fontTextView2, hasCount);

        // expand / collapse icon

        final Pair<Integer, Integer> directoryOrNothing;
        // Only directory and downloaded-category rows get the toggle; an expanded one shows the
        // expand-less icon described as collapse, a collapsed one the expand-more icon described
        // as expand.
        if (drawerItem instanceof DrawerItemDirectory) {
            if (!((DrawerItemDirectory) drawerItem).getCollapsed()) {
                directoryOrNothing = new Pair<>(R.drawable.ic_expand_less, R.string.collapse);
            } else {
                directoryOrNothing = new Pair<>(R.drawable.ic_expand_more, R.string.expand);
            }
        } else if (drawerItem instanceof DrawerItemDownloaded) {
            if (!((DrawerItemDownloaded) drawerItem).getCollapsed()) {
                directoryOrNothing = new Pair<>(R.drawable.ic_expand_less, R.string.collapse);
            } else {
                directoryOrNothing = new Pair<>(R.drawable.ic_expand_more, R.string.expand);
            }
        } else {
            // Two nulls send control to the branch below that hides the toggle.
            directoryOrNothing = new Pair<>(null, null);
        }
        final Integer drawable = directoryOrNothing.getFirst();
        final Integer string = directoryOrNothing.getSecond();

        final TextIconView rightIcon = binding.rightIcon;
        if (drawable != null && string != null) {
            ViewKt.setVisible(rightIcon, true);
            rightIcon.setContentDescription(activity.getString(string));
            rightIcon.setImageDrawable(ActivityExtensionsKt.tinted(ContextUtils.requireDrawable(activity, drawable), new Color(textColor)));
            // Tapping the toggle goes to RssReaderClickHandler with the activity, item and
            // delegate, apart from the row's own click.
            rightIcon.setOnClickListener(new RssReaderClickHandler(
                activity,
                drawerItem,
                delegate,
                1));
        } else {
            ViewKt.setVisible(rightIcon, false);
        }

        // click handling

        final ClickDispatcher clickDispatcher = new ClickDispatcher(delegate, adapterDelegate, drawerItem, 0);
        final View container = binding.content;
        // A tap asks the delegate to select the item; a long press returns the delegate's
        // canSelect answer as whether the press was consumed.
        container.setOnClickListener(clickDispatcher);
        container.setOnLongClickListener(new LongClickDispatcher(0, delegate, drawerItem));

        final Divider divider = binding.divider;
        ViewKt.setVisible(divider, drawerItem.isDivider());
        // Unit.INSTANCE only satisfies the Function1 return type.
        return Unit.INSTANCE;
    }
}
