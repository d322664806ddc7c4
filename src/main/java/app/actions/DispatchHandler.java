package app.actions;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.packet.Activities;

import app.dispatch.ColumnAdapters;

import app.rssreader.ChannelSuggestion;
import app.rssreader.Failure;
import app.rssreader.ItemQueries;
import app.rssreader.RefreshResult;
import app.rssreader.RssReaderDependencies;
import app.rssreader.Success;

import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.billing.PremiumGate;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreference;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.CheckBox;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.UserMessages;
import com.vanniktech.ui.dialog.SelectionItem;
import com.vanniktech.ui.theming.ThemeManager;

import app.rssreader.channels.ChannelClickListener;
import app.rssreader.channels.ChannelIconDrawable;

import viewbinding.ChannelGroupBinding;

import app.channels.items.ChannelGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jk.Unit;

import app.settings.Separator;
import app.settings.TextFormatter;
import app.settings.TextFormatters;

import lh.HighlightSpan;

import app.startup.NoWhenBranchMatchedException;

import app.db.SqlPreparedStatement;

import binding.ChannelSuggestionBinding;
import binding.CheckBoxBinding;

import app.rssreader.ui.AccentColor;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.IdDiffCallback;

import app.dialogs.CheckedChangeListener;
import app.dialogs.SelectionDialogFragment;

import app.feature.callbacks.IdSelector;

import app.ui.listeners.BindingClickListener;

import vk.Function0;
import vk.Function1;

import wk.Intrinsics;

// Groups several single-argument callbacks; the kind selects which one runs.
public final class DispatchHandler implements Function1 {
    /**
     * Each kind fixes the types held in state, activity and feed. Kinds 0 to 6 have their own
     * branch, and every other value falls through to the checkbox binding in the default branch.
     */
    public final int kind;
    public final Object state;
    public final Object activity;
    public final Object feed;

    /**
     * The argument order is activity, state, feed, kind, so every caller must pass objects whose
     * types match the branch for that kind.
     */
    public DispatchHandler(Object activity, Object state, Object feed, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
        this.feed = feed;
    }

    /**
     * This constructor always selects kind 5. Its parameters come in a different order from the
     * general constructor: dependencies go to state, the activity to activity, and the feed view
     * to feed.
     */
    public DispatchHandler(RssReaderDependencies rssReader, BaseActivity baseActivity, RssReaderFeedView rssReaderFeedView) {
        this.kind = 5;
        this.state = rssReader;
        this.activity = baseActivity;
        this.feed = rssReaderFeedView;
    }

    @Override // vk.Function1
    public final Object invoke(Object obj) {
        // This is a boxed null, so kind 2 binds SQL NULL when no timestamp is given instead of
        // unboxing.
        Long noTimestamp = null;
        switch (this.kind) {
            case 0: {
                BaseActivity baseActivity = (BaseActivity) this.activity;
                Function0 onNotRewarded = (Function0) this.state;
                RewardedAdController rewardedAdController = (RewardedAdController) this.feed;
                AdError error = (AdError) obj;
                Intrinsics.e(baseActivity, "$activity");
                Intrinsics.e(onNotRewarded, "$onNotRewarded");
                Intrinsics.e(error, "it");
                int ordinal = error.ordinal();
                // error_retry is the default and covers ordinals 1 to 4 and 6. Ordinal 0 shows
                // error_failure and 5 shows error_no_internet. Any ordinal above 6 throws, so a
                // new AdError constant needs a case here.
                int message = R.string.error_retry;
                switch (ordinal) {
                    case 0:
                        message = R.string.error_failure;
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                        break;
                    case 5:
                        message = R.string.error_no_internet;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The error is shown first, then the caller is told there was no reward, and only
                // then is the controller destroyed. Nothing touches the controller after destroy.
                UserMessages.showError(message, baseActivity);
                onNotRewarded.invoke();
                rewardedAdController.destroy();
                return Unit.INSTANCE;
            }
            case 1: {
                BaseActivity baseActivity = (BaseActivity) this.activity;
                Function0 onNotPurchased = (Function0) this.state;
                Function0 onPurchased = (Function0) this.feed;
                Billing.PurchaseResult result = (Billing.PurchaseResult) obj;
                Intrinsics.e(baseActivity, "$activity");
                Intrinsics.e(onNotPurchased, "$onNotPurchased");
                Intrinsics.e(onPurchased, "$onPurchased");
                int mapped;
                // A null result maps to -1 and is handled like mapping 3: onNotPurchased runs with
                // no message. Any mapping other than 1, 2 or 3 throws.
                if (result == null) {
                    mapped = -1;
                } else {
                    mapped = PremiumGate.WhenMappings.$EnumSwitchMapping$0[result.ordinal()];
                }
                if (mapped != -1) {
                    if (mapped == 1) {
                        UserMessages.showMessage(R.string.premium_success, baseActivity);
                        onPurchased.invoke();
                    } else if (mapped == 2) {
                        UserMessages.showMessage(R.string.billing_not_supported, baseActivity);
                        onNotPurchased.invoke();
                    } else {
                        if (mapped != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                        onNotPurchased.invoke();
                    }
                } else {
                    onNotPurchased.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                tl.f_2 timestamp = (tl.f_2) this.activity;
                String id = (String) this.state;
                ItemQueries itemQueries = (ItemQueries) this.feed;
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.e(id, "$id");
                Intrinsics.e(itemQueries, "this$0");
                Intrinsics.e(statement, "$this$execute");
                // The bind positions must match the statement's placeholders: 0 is the encoded
                // timestamp or null, 1 is the item id.
                statement.bindLong(0, timestamp != null ? ColumnAdapters.encode(itemQueries.adapters, timestamp) : noTimestamp);
                statement.bindString(1, id);
                return Unit.INSTANCE;
            }
            case 3: {
                ChannelSuggestionBinding holder = (ChannelSuggestionBinding) this.activity;
                String[] lines = new String[2];
                ae.a_2 delegate = (ae.a_2) this.state;
                RssReaderChannelsActivity channelsActivity = (RssReaderChannelsActivity) this.feed;
                List items = (List) obj;
                int marker = RssReaderChannelsActivity.MARKER;
                Intrinsics.e(holder, "$holder");
                Intrinsics.e(delegate, "$this_adapterDelegate");
                Intrinsics.e(channelsActivity, "this$0");
                Intrinsics.e(items, "it");
                ImageView icon = (ImageView) holder.icon;
                Intrinsics.e((ChannelSuggestion) delegate.b(), "<this>");
                Context context = delegate.c;
                Intrinsics.e(context, "context");
                int color = ((AccentColor) kk.u_2.l1(AccentColor.VALUES, zk.c_2.a)).color;
                icon.setImageDrawable(new ChannelIconDrawable(context, color));
                TextFormatter formatter = TextFormatters.get(context);
                lines[0] = ((ChannelSuggestion) delegate.b()).title;
                lines[1] = ((ChannelSuggestion) delegate.b()).description;
                List presentLines = kk.m_2.b0(lines);
                String text = TextFormatter.join(formatter, Separator.NEW_LINE, presentLines);
                ArrayList spannables = new ArrayList<>();
                if (text == null) {
                    throw new NullPointerException("formableText == null");
                }
                // Both null checks fail with a message before any span work, so an item without a
                // title never reaches indexOf.
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                String title = ((ChannelSuggestion) delegate.b()).title;
                if (title == null) {
                    throw new NullPointerException("textToFormat == null");
                }
                // The highlight covers the first place the title occurs in the joined text. For
                // example, title "News" and text "News\nDaily" give a span from 0 to 4. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                int indexOf = text.indexOf(title);
                builder.setSpan(new HighlightSpan(true), indexOf, title.length() + indexOf, 33);
                TextView textView = (PrimaryTextView) holder.text;
                spannables.add(builder);
                if (textView == null) {
                    throw new NullPointerException("textView == null");
                }
                // A highlight colour of 0 is fully transparent, so selecting text shows no
                // highlight.
                textView.setHighlightColor(0);
                // The text is cleared before appending because a recycled holder would otherwise
                // keep the text from its previous bind.
                textView.setText(null);
                for (Spannable spannable : (ArrayList<Spannable>) spannables) {
                    textView.append(spannable);
                }
                ((LinearLayout) holder.container).setOnClickListener(new BindingClickListener(holder, 2));
                ((PrimaryTextView) holder.action).setOnClickListener(new ChannelClickListener(channelsActivity, delegate, 0));
                return Unit.INSTANCE;
            }
            case 4: {
                RssReaderChannelsActivity channelsActivity = (RssReaderChannelsActivity) this.activity;
                ae.a_2 delegate = (ae.a_2) this.state;
                ChannelGroupBinding holder = (ChannelGroupBinding) this.feed;
                List items = (List) obj;
                int marker = RssReaderChannelsActivity.MARKER;
                Intrinsics.e(channelsActivity, "this$0");
                Intrinsics.e(delegate, "$this_adapterDelegate");
                Intrinsics.e(holder, "$holder");
                Intrinsics.e(items, "it");
                // A new adapter is built on every bind and filled with this group's channels
                // before it is attached to the nested list.
                IdSelector idSelector = new IdSelector(10);
                IdDiffCallback diffCallback = new IdDiffCallback(idSelector);
                zd.c_2 delegatesManager = new zd.c_2<>();
                delegatesManager.b(channelsActivity.channelAdapterDelegate);
                zd.d_2 adapter = new zd.d_2<>(diffCallback, delegatesManager);
                adapter.a(((ChannelGroup) delegate.b()).channels);
                holder.recyclerView.setAdapter(adapter);
                return Unit.INSTANCE;
            }
            case 5: {
                RssReaderDependencies rssReader = (RssReaderDependencies) this.state;
                BaseActivity baseActivity = (BaseActivity) this.activity;
                SwipeRefreshLayout layout = (RssReaderFeedView) this.feed;
                RefreshResult result = (RefreshResult) obj;
                int marker = RssReaderFeedView.MARKER;
                Intrinsics.e(rssReader, "$rssReader");
                Intrinsics.e(baseActivity, "$activity");
                Intrinsics.e(layout, "this$0");
                // A Success shows its toast only when verbose is off, and a Failure always shows
                // its error. Any other RefreshResult subtype throws before the spinner is reset.
                if (result instanceof Success) {
                    if (!rssReader.appSettings.verbose) {
                        UserMessages.showMessage(R.string.rss_reader_refresh_successful, baseActivity);
                    }
                } else {
                    if (!(result instanceof Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Activities.showError(baseActivity, ((Failure) result).error);
                }
                // This runs after either outcome, so the refresh indicator stops whether the
                // refresh succeeded or failed.
                layout.setRefreshing(false);
                return Unit.INSTANCE;
            }
            case 6: {
                RssReaderPreferenceActivity preferenceActivity = (RssReaderPreferenceActivity) this.activity;
                ThemeManager theming = (ThemeManager) this.state;
                RssReaderPreference preference = (RssReaderPreference) this.feed;
                Unit unit = (Unit) obj;
                int marker = RssReaderPreferenceActivity.MARKER;
                Intrinsics.e(preferenceActivity, "this$0");
                Intrinsics.e(theming, "$theming");
                // The incoming Unit is ignored. The update runs as a coroutine in the activity's
                // lifecycle scope, with its final argument passed through unchanged.
                gl.f_2.d(Activities.lifecycleScope(preferenceActivity), null, null,
                        new RssReaderPreferenceActivity.UpdatePreference(preferenceActivity, theming, preference, null), 3);
                return Unit.INSTANCE;
            }
            // This branch also catches any kind value that is not handled above, not only the
            // checkbox one.
            default: {
                CheckBoxBinding binding = (CheckBoxBinding) this.activity;
                ae.a_2 delegate = (ae.a_2) this.state;
                SelectionDialogFragment dialog = (SelectionDialogFragment) this.feed;
                List items = (List) obj;
                int marker = SelectionDialogFragment.MARKER;
                Intrinsics.e(binding, "$binding");
                Intrinsics.e(delegate, "$this_adapterDelegate");
                Intrinsics.e(dialog, "this$0");
                Intrinsics.e(items, "it");
                String title = ((SelectionItem) delegate.b()).title;
                CheckBox checkBox = binding.checkBox;
                checkBox.setText(title);
                LinkedHashMap selections = dialog.selections;
                // The checked state is looked up in dialog.selections by the item's id.
                checkBox.setChecked((Boolean) kk.g0_2.Q0(((SelectionItem) delegate.b()).id, selections));
                // The checked state is set before this item's listener is attached, so the initial
                // value does not reach the new listener.
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(dialog, delegate));
                return Unit.INSTANCE;
            }
        }
    }
}
