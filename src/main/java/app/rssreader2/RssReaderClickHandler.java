/*
 * One click listener type serves several views: kind picks the action, and the three stored
 * objects are cast to types that depend on that kind. Kind 0 handles a channel search row,
 * deleting the matched channel or else opening the found feed. Kind 1 launches the drawer item
 * coroutine, and kind 2 asks for confirmation about deleting an enclosure. Any other kind switches
 * one boolean preference option and rebinds its view. Objects that don't fit the kind throw
 * ClassCastException on click.
 */
package app.rssreader2;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.channels.items.DrawerItem;
import app.channels.items.DrawerItemAdapterCoroutineKt;
import app.channels.items.DrawerListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import app.rssreader.RssReaderActionFunction;
import app.rssreader.RssReaderFeedItemEnclosure;
import app.rssreader.preference.PreferenceBooleanValue;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import app.util.AppUtilsKt;

import com.vanniktech.feature.rssreader.RssReaderActionsKt;
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity;
import com.vanniktech.feature.rssreader.preference.RssReaderPreference;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceBooleanView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions;
import com.vanniktech.rssreader.R;

import io.reactivex.rxjava3.disposables.CompositeDisposable;


import feedsearch.ChannelSearchMatch;
import feedsearch.ChannelSearchResultFound;

import kotlin.jvm.internal.Intrinsics;

// rssreader2 : RssReaderClickHandler
public final class RssReaderClickHandler implements View.OnClickListener {

    public final int kind;
    /**
     * Their types and meaning depend on kind; each case in onClick casts them in the order first,
     * second, third.
     */
    public final Object first, second, third;

    public RssReaderClickHandler(Object a, Object b, Object c, int kind) {
        this.first = a;
        this.second = b;
        this.third = c;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // obj3 holds first and obj1 holds third, so the local names run opposite to the fields.
        int i = this.kind;
        Object obj1 = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                ChannelSearchMatch channelSearchMatch = (ChannelSearchMatch) obj3;
                BaseActivity this_showDeleteChannelDialog = (RssReaderChannelSearchActivity) obj2;
                AdapterDelegateViewHolder this_adapterDelegate = (AdapterDelegateViewHolder) obj1;
                int i2 = RssReaderChannelSearchActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_showDeleteChannelDialog, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                // A null match marks a found search result rather than an existing channel, so the
                // row's feed is opened instead; the item cast throws if the row holds another
                // type.
                if (channelSearchMatch != null) {
                    RssReaderActionsKt.deleteChannel(this_showDeleteChannelDialog, channelSearchMatch.getChannelId(), channelSearchMatch.getChannelTitle());
                } else {
                    // The returned disposable is added to the activity's disposables instead of
                    // being dropped.
                    CompositeDisposable lifecycle = RssReaderActionsKt.openChannel(this_showDeleteChannelDialog, ((ChannelSearchResultFound) this_adapterDelegate.getItem()).getFeedUrl(), false, true);
                    AppUtilsKt.addDisposable(this_showDeleteChannelDialog.disposables, lifecycle);
                }
                break;
            case 1:
                BaseActivity activity = (BaseActivity) obj3;
                DrawerItem drawerItem = (DrawerItem) obj2;
                DrawerListener delegate = (DrawerListener) obj1;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(drawerItem, "$drawerItem");
                Intrinsics.checkNotNullParameter(delegate, "$delegate");
                // Runs in the activity's lifecycle scope with an empty context and default start,
                // so it starts at once and is cancelled when that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DrawerItemAdapterCoroutineKt.drawerItemAdapterCoroutine(activity, drawerItem, delegate, continuation));
                break;
            case 2:
                BaseActivity activity2 = (BaseActivity) obj3;
                String buttonText = (String) obj2;
                RssReaderFeedItemEnclosure rssReaderFeedItemEnclosure = (RssReaderFeedItemEnclosure) obj1;
                Intrinsics.checkNotNullParameter(activity2, "$activity");
                Intrinsics.checkNotNullParameter(buttonText, "$buttonText");
                Intrinsics.checkNotNullParameter(rssReaderFeedItemEnclosure, "$rssReaderFeedItemEnclosure");
                // Both title and message format buttonText into their string resources.
                String string = activity2.getString(R.string.dialog_delete_generic_title, buttonText);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = activity2.getString(R.string.dialog_delete_generic_message, buttonText);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = activity2.getString(R.string.yes);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                String string4 = activity2.getString(R.string.no);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                // Nothing is deleted here; the deletion action, built with kind 0 from the
                // activity and the enclosure, is passed to the confirm dialog.
                ActivityExtensionsKt.showConfirmDialogNoCancel(activity2, string, string2, string3, string4, new RssReaderActionFunction(0, activity2, rssReaderFeedItemEnclosure));
                break;
            default:
                RssReaderPreferenceBooleanView rssReaderPreferenceBooleanView = (RssReaderPreferenceBooleanView) obj3;
                RssReaderPreference rssReaderPreference = (RssReaderPreference) obj2;
                PreferenceBooleanValue preferenceBooleanValue = (PreferenceBooleanValue) obj1;
                int i3 = RssReaderPreferenceBooleanView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(rssReaderPreferenceBooleanView, "this$0");
                Intrinsics.checkNotNullParameter(rssReaderPreference, "$rssReaderPreference");
                Intrinsics.checkNotNullParameter(preferenceBooleanValue, "$rssReaderPreferenceBoolean");
                // Ordinals 0 through 12 each pass their own constant to
                // RssReaderPreferenceOptions.copy, and the copied options become the preference's
                // current value. Any other ordinal throws NoWhenBranchMatchedException, so a new
                // enum constant needs a new case here.
                int ordinal = preferenceBooleanValue.ordinal();
                RssReaderPreferenceOptions current = rssReaderPreference.getCurrent();
                RssReaderPreference rssReaderPreference2;
                switch (ordinal) {
                    case 0:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4194301));
                        break;
                    case 1:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4194299));
                        break;
                    case 2:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4194295));
                        break;
                    case 3:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4194287));
                        break;
                    case 4:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4194271));
                        break;
                    case 5:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4194239));
                        break;
                    case 6:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4194175));
                        break;
                    case 7:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4194047));
                        break;
                    case 8:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4193791));
                        break;
                    case 9:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4193279));
                        break;
                    case 10:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4192255));
                        break;
                    case 11:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4190207));
                        break;
                    case 12:
                        rssReaderPreference2 = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(current, 4186111));
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // The view is rebound with the preference returned by withCurrent and the same
                // boolean value; this handler's own fields are left unchanged.
                rssReaderPreferenceBooleanView.bind(rssReaderPreference2, preferenceBooleanValue);
                break;
        }
    }
}
