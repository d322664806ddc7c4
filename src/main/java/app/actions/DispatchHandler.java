/*
 * Implements one Function1 whose invoke casts the three captured objects by kind and handles a
 * single argument. Kind 0 reacts to a rewarded-ad failure; ResultCallback builds it as the failure
 * callback passed to the ad controller's show. Kind 1 reacts to a purchase result. Kind 3 binds a
 * channel recommendation card, and kind 4 binds a row's nested list of recommendations. The
 * default branch binds one checkbox row of a selection dialog to that dialog's selections map.
 */
package app.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import app.channels.items.ChannelsItemRecommendations;
import app.feature.callbacks.ComponentFunction;
import app.rssreader.channels.ChannelClick;
import app.rssreader.ui.ItemDiffCallback;
import app.rssreader.ui.Shape;
import app.rssreader.ui.ShapeColor;
import app.rssreader.ui.ShapeColorDrawable;
import com.vanniktech.feature.rssreader.RssRecommendation;
import com.vanniktech.ui.Color;
import viewbinding.TwoListBinding;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.CheckBox;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.dialog.SelectionItem;




import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.random.Random;

import app.settings.Separator;
import app.settings.TextFormatter;


import binding.ChannelSuggestionBinding;
import binding.CheckBoxBinding;

import app.rssreader.ui.AccentColor;
import app.rssreader.ui.BaseActivity;

import app.dialogs.SelectionDialogFragment;



import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Groups several single-argument callbacks; the kind selects which one runs.
public final class DispatchHandler implements Function1 {
    /**
     * Each kind fixes the types held in state, activity and feed. Kinds 0, 1, 3 and 4 have their
     * own branch, and every other value falls through to the checkbox binding in the default
     * branch.
     */
    public final int kind;
    /**
     * Kinds 0 and 1 hold the callback for the failed or not-purchased outcome. Kinds 3, 4 and the
     * default hold the adapter delegate view holder whose item is bound.
     */
    public final Object state;
    /**
     * Kinds 0 and 1 hold a BaseActivity, kind 3 a ChannelSuggestionBinding, kind 4 a
     * RssReaderChannelsActivity and the default a CheckBoxBinding.
     */
    public final Object activity;
    /**
     * Kind 0 holds the RewardedAdController, kind 1 the onPurchased callback, kind 3 the channels
     * activity, kind 4 the TwoListBinding and the default the SelectionDialogFragment.
     */
    public final Object feed;

    /**
     * The parameter order (activity, state, feed, kind) differs from the field order.
     * ResultCallback, for example, passes (activity, onNotRewarded, controller, 0).
     */
    public DispatchHandler(Object activity, Object state, Object feed, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
        this.feed = feed;
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts happen only inside each branch, so an object of the wrong type for its kind fails
        // with ClassCastException when invoke runs, not when the handler is built.
        switch (this.kind) {
            case 0: {
                BaseActivity baseActivity = (BaseActivity) this.activity;
                Function0 onNotRewarded = (Function0) this.state;
                RewardedAdController rewardedAdController = (RewardedAdController) this.feed;
                AdFailureReason error = (AdFailureReason) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "$activity");
                Intrinsics.checkNotNullParameter(onNotRewarded, "$onNotRewarded");
                Intrinsics.checkNotNullParameter(error, "it");
                // The message is chosen by position, not by constant, so reordering the
                // AdFailureReason constants changes which message appears. For example, ordinal 5
                // maps to error_no_internet and ordinal 2 to error_retry.
                int ordinal = error.ordinal();
                // error_retry is the default and covers ordinals 1 to 4 and 6. Ordinal 0 shows
                // error_failure and 5 shows error_no_internet. Any ordinal above 6 throws, so a
                // new AdFailureReason constant needs a case here.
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
                // The user sees the toast first, then the caller's onNotRewarded runs, and only
                // then is the controller destroyed, so the controller is still alive while
                // onNotRewarded runs.
                ContextUtils.showToast(baseActivity, message);
                onNotRewarded.invoke();
                rewardedAdController.destroy();
                return Unit.INSTANCE;
            }
            case 1: {
                BaseActivity baseActivity = (BaseActivity) this.activity;
                Function0 onNotPurchased = (Function0) this.state;
                Function0 onPurchased = (Function0) this.feed;
                Billing.PurchaseState result = (Billing.PurchaseState) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "$activity");
                Intrinsics.checkNotNullParameter(onNotPurchased, "$onNotPurchased");
                Intrinsics.checkNotNullParameter(onPurchased, "$onPurchased");
                // Each result becomes a code: null is -1, PURCHASED is 1, BILLING_NOT_SUPPORTED is
                // 2 and any other state is 3. Only code 1 calls onPurchased. Codes -1, 2 and 3 all
                // call onNotPurchased, and only code 2 also shows a toast.
                int mapped;
                if (result == null) {
                    mapped = -1;
                } else {
                    mapped = result == Billing.PurchaseState.PURCHASED ? 1 : result == Billing.PurchaseState.BILLING_NOT_SUPPORTED ? 2 : 3;
                }
                if (mapped != -1) {
                    if (mapped == 1) {
                        ContextUtils.showToast(baseActivity, R.string.premium_success);
                        onPurchased.invoke();
                    } else if (mapped == 2) {
                        ContextUtils.showToast(baseActivity, R.string.billing_not_supported);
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
            case 3: {
                ChannelSuggestionBinding holder = (ChannelSuggestionBinding) this.activity;
                // Slot 0 takes the title and slot 1 the subtitle. filterNotNull drops a null
                // subtitle, so the card then shows the title alone.
                String[] lines = new String[2];
                AdapterDelegateViewHolder delegate = (AdapterDelegateViewHolder) this.state;
                RssReaderChannelsActivity channelsActivity = (RssReaderChannelsActivity) this.feed;
                List items = (List) obj;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(delegate, "$this_adapterDelegate");
                Intrinsics.checkNotNullParameter(channelsActivity, "this$0");
                Intrinsics.checkNotNullParameter(items, "it");
                ImageView icon = (ImageView) holder.icon;
                Intrinsics.checkNotNullParameter((RssRecommendation) delegate.getItem(), "<this>");
                Context context = delegate.getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                // A random accent colour is picked on every bind, so the same recommendation can
                // get a different circle colour each time its view is rebound.
                int color = ((AccentColor) ArraysKt.random(AccentColor.values(), Random.Default)).getColor();
                icon.setImageDrawable(new ShapeColorDrawable(new ShapeColor(Shape.CIRCLE, new Color(color))));
                lines[0] = ((RssRecommendation) delegate.getItem()).getTitle();
                lines[1] = ((RssRecommendation) delegate.getItem()).getSubtitle();
                List<String> presentLines = ArraysKt.filterNotNull(lines);
                // One line each (Separator.NEW_LINE).
                String text = String.join("\n", presentLines);
                ArrayList spannables = new ArrayList<>();
                if (text == null) {
                    throw new NullPointerException("formableText == null");
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                String title = ((RssRecommendation) delegate.getItem()).getTitle();
                // A recommendation whose title is null throws here, even though the line list
                // above tolerates a null title.
                if (title == null) {
                    throw new NullPointerException("textToFormat == null");
                }
                // The title is always the first line when it is present, so indexOf returns 0. For
                // "News\nDaily" the bold span covers 0 to 4.
                int indexOf = text.indexOf(title);
                builder.setSpan(new StyleSpan(Typeface.BOLD), indexOf, title.length() + indexOf, 33);
                TextView textView = (PrimaryTextView) holder.text;
                spannables.add(builder);
                if (textView == null) {
                    throw new NullPointerException("textView == null");
                }
                // The highlight colour is set to 0, which makes it transparent.
                textView.setHighlightColor(0);
                // The old text is cleared before appending, so a recycled view does not keep the
                // previous card's text.
                textView.setText(null);
                for (Spannable spannable : (ArrayList<Spannable>) spannables) {
                    textView.append(spannable);
                }
                // A tap on the card does what its add button does.
                ((LinearLayout) holder.container).setOnClickListener(view -> holder.action.performClick());
                ((PrimaryTextView) holder.action).setOnClickListener(new ChannelClick(channelsActivity, delegate, 0));
                return Unit.INSTANCE;
            }
            case 4: {
                RssReaderChannelsActivity channelsActivity = (RssReaderChannelsActivity) this.activity;
                AdapterDelegateViewHolder delegate = (AdapterDelegateViewHolder) this.state;
                TwoListBinding holder = (TwoListBinding) this.feed;
                List items = (List) obj;
                Intrinsics.checkNotNullParameter(channelsActivity, "this$0");
                Intrinsics.checkNotNullParameter(delegate, "$this_adapterDelegate");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(items, "it");
                // A new adapter is built on every bind and filled with this row's recommendations
                // before it is attached to the nested list. Recommendations are told apart by name.
                ComponentFunction idSelector = new ComponentFunction(10);
                ItemDiffCallback diffCallback = new ItemDiffCallback(idSelector);
                AdapterDelegatesManager delegatesManager = new AdapterDelegatesManager<>();
                delegatesManager.addDelegate(channelsActivity.getRecommendationAdapter());
                AsyncListDifferDelegationAdapter adapter = new AsyncListDifferDelegationAdapter<>(diffCallback, delegatesManager);
                // The list is handed to the async differ, which compares the items by the name
                // selector above.
                adapter.setItems(((ChannelsItemRecommendations) delegate.getItem()).getRecommendations());
                holder.rootView.setAdapter(adapter);
                return Unit.INSTANCE;
            }
            default: {
                CheckBoxBinding binding = (CheckBoxBinding) this.activity;
                AdapterDelegateViewHolder delegate = (AdapterDelegateViewHolder) this.state;
                SelectionDialogFragment dialog = (SelectionDialogFragment) this.feed;
                List items = (List) obj;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(delegate, "$this_adapterDelegate");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(items, "it");
                SelectionItem item = (SelectionItem) delegate.getItem();
                String title = item.title;
                CheckBox checkBox = binding.checkBox;
                checkBox.setText(title);
                LinkedHashMap selections = dialog.selections;
                // The previous item's listener is removed first. Without this, setChecked on a
                // recycled checkbox would store the new item's state under the old item's id.
                checkBox.setOnCheckedChangeListener(null);
                // MapsKt.getValue throws when the id has no entry, so every item's id must already
                // be in selections before its row is bound.
                checkBox.setChecked((Boolean) MapsKt.getValue(selections, item.id));
                // The checked state is set before this item's listener is attached, so the initial
                // value does not reach the new listener. A change is stored under the item's id.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> dialog.selections.put(item.id, isChecked));
                return Unit.INSTANCE;
            }
        }
    }
}
