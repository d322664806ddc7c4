package app.channels.items;

import adapterdelegate.AdapterDelegate;

import android.content.Context;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import app.rssreader.Channel;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.DrawableTintUtils;
import app.rssreader2.RssReaderClickHandler;
import app.settings.AppComponents;
import app.settings.TextFormatter;
import app.startup.StartupException;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.Divider;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.TextIconView;
import com.vanniktech.ui.theming.ThemeManager;

import common.CommonUtils;

import disposables.CompositeDisposable;

import extensions.ViewFinder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewbinding.DrawerItemViewBinding;

/**
 * Binds a {@link DrawerItem} to the views of its drawer row.
 */
public final class DrawerItemBinder implements Function1 {

    public final DrawerItemViewBinding binding;
    public final AdapterDelegate adapterDelegate;
    public final CompositeDisposable compositeDisposable;
    public final DrawerListener delegate;

    public DrawerItemBinder(
        final DrawerItemViewBinding binding,
        final AdapterDelegate adapterDelegate,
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
        final Context context = binding.rootView.getContext();
        final BaseActivity activity = ContextUtils.getActivity(context);
        // getItem must return a DrawerItem; the description chain below throws StartupException
        // for any subclass it does not list.
        final DrawerItem drawerItem = (DrawerItem) adapterDelegate.getItem();
        final ThemeManager themeManager = AppComponents.of(activity).getThemeStyle(activity);

        // setup of directory spacers

        final boolean isFeedItem = drawerItem instanceof FeedItem;
        final boolean isDownloadedFeedItem = drawerItem instanceof DownloadedFeedItem;

        final Space spaceOne = binding.directorySpace1;
        // Feed items in a directory and all downloaded feed items are indented by both spacers;
        // every other row shows neither.
        ViewFinder.setVisible(
            spaceOne,
            isFeedItem && ((FeedItem) drawerItem).channel.directory != null || isDownloadedFeedItem);

        final Space spaceTwo = binding.directorySpace2;
        ViewFinder.setVisible(
            spaceTwo,
            isFeedItem && ((FeedItem) drawerItem).channel.directory != null || isDownloadedFeedItem);

        final int textColor = themeManager.getTextColor();

        // icon

        final ImageView drawerItemImage = binding.icon;
        // The icon subscription is added to compositeDisposable, so it ends when that container is
        // disposed.
        CommonUtils.addDisposable(
            compositeDisposable,
            DrawerItemViews.bindIcon(
                drawerItemImage,
                activity,
                drawerItem,
                textColor));

        // title

        final String drawerItemTitle = DrawerItemViews.drawerItemTitle(
            drawerItem,
            activity);
        final TextView fontTextView = binding.title;
        fontTextView.setText(drawerItemTitle);
        fontTextView.setTextColor(textColor);

        // description

        final String drawerItemDescription;
        // A new DrawerItem subclass has to be added to this chain, or binding it throws.
        if (drawerItem instanceof AllFeedsItem
            || drawerItem instanceof StarredItem
            || drawerItem instanceof ReadLaterItem
            || drawerItem instanceof HistoryItem) {
            drawerItemDescription = null;
        } else if (drawerItem instanceof FolderItem) {
            final TextFormatter formatter = AppComponents.textFormatter(activity);
            final FolderItem folderItem = (FolderItem) drawerItem;
            drawerItemDescription = formatter.format(new String[] {
                String.valueOf(folderItem.unreadCount),
                String.valueOf(folderItem.totalCount)
            });
        } else if (isDownloadedFeedItem) {
            final TextFormatter formatter = AppComponents.textFormatter(activity);
            final Channel channel = ((DownloadedFeedItem) drawerItem).channel;
            // The downloaded count is capped at maxDownloads, e.g. 30 downloads with a limit of 20
            // shows 20.
            drawerItemDescription = formatter.format(new String[] {
                String.valueOf(Math.min(channel.downloadedCount, channel.maxDownloads)),
                String.valueOf(channel.itemCount)
            });
        } else if (drawerItem instanceof CategoryItem) {
            final TextFormatter formatter = AppComponents.textFormatter(activity);
            final CategoryItem categoryItem = (CategoryItem) drawerItem;
            drawerItemDescription = formatter.format(new String[] {
                String.valueOf(categoryItem.unreadCount),
                String.valueOf(categoryItem.totalCount)
            });
        } else if (isFeedItem) {
            final TextFormatter formatter = AppComponents.textFormatter(activity);
            final Channel channel = ((FeedItem) drawerItem).channel;
            // Feed rows show their read count against the item count, while folders and categories
            // show unread against total.
            drawerItemDescription = formatter.format(new String[] {
                String.valueOf(channel.readCount),
                String.valueOf(channel.itemCount)
            });
        } else if (drawerItem instanceof SearchItem) {
            drawerItemDescription = null;
        } else if (drawerItem instanceof LabelItem) {
            drawerItemDescription = ((LabelItem) drawerItem).description;
        } else if (drawerItem instanceof AddFeedItem
            || drawerItem instanceof SettingsItem
            || drawerItem instanceof ImportItem
            || drawerItem instanceof ExportItem) {
            drawerItemDescription = null;
        } else {
            throw new StartupException();
        }
        final TextView fontTextView1 = binding.description;
        // Setting null clears text left from a previously bound item before the view is hidden.
        fontTextView1.setText(drawerItemDescription);
        fontTextView1.setTextColor(textColor);
        ViewFinder.setVisible(fontTextView1, drawerItemDescription != null);

        // count

        final boolean hasCount = drawerItem.getCount() >= 0;
        final String count = String.valueOf(drawerItem.getCount());
        final String valueOf2 = hasCount ? count : null;
        final TextView fontTextView2 = binding.count;
        fontTextView2.setText(valueOf2);
        fontTextView2.setTextColor(textColor);
        ViewFinder.setVisible(fontTextView2, hasCount);

        // expand / collapse icon

        final Pair<Integer, Integer> directoryOrNothing;
        if (drawerItem instanceof FolderItem) {
            if (((FolderItem) drawerItem).expanded) {
                directoryOrNothing = new Pair<>(R.drawable.ic_expand_less, R.string.collapse);
            } else {
                directoryOrNothing = new Pair<>(R.drawable.ic_expand_more, R.string.expand);
            }
        } else if (drawerItem instanceof CategoryItem) {
            if (((CategoryItem) drawerItem).expanded) {
                directoryOrNothing = new Pair<>(R.drawable.ic_expand_less, R.string.collapse);
            } else {
                directoryOrNothing = new Pair<>(R.drawable.ic_expand_more, R.string.expand);
            }
        } else {
            // Items that cannot expand get a pair of nulls, which hides the right icon below.
            directoryOrNothing = new Pair<>(null, null);
        }
        final Integer drawable = directoryOrNothing.getFirst();
        final Integer string = directoryOrNothing.getSecond();

        final TextIconView rightIcon = binding.rightIcon;
        // Both ids are set together or not at all; only folders and categories reach this branch.
        if (drawable != null && string != null) {
            ViewFinder.setVisible(rightIcon, true);
            rightIcon.setContentDescription(activity.getString(string));
            // Tinted with the theme text color so the icon matches the title, description and
            // count.
            rightIcon.setImageDrawable(DrawableTintUtils.tint(ContextUtils.getDrawable(drawable, activity), textColor));
            rightIcon.setOnClickListener(new RssReaderClickHandler(
                activity,
                drawerItem,
                delegate,
                1));
        } else {
            ViewFinder.setVisible(rightIcon, false);
        }

        // click handling

        final ClickDispatcher clickDispatcher = new ClickDispatcher(delegate, adapterDelegate, drawerItem, 0);
        final View container = binding.container;
        // Index 0 selects the drawer-row action of both dispatchers: selecting the item on tap and
        // asking canSelect on long press.
        container.setOnClickListener(clickDispatcher);
        container.setOnLongClickListener(new LongClickDispatcher(0, delegate, drawerItem));

        final Divider divider = binding.divider;
        // The divider is shown only for items that report isDivider, and hidden otherwise so a
        // reused row drops it.
        ViewFinder.setVisible(divider, drawerItem.isDivider());
        // Function1 must return a value, so binding returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
