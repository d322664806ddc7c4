/*
 * Five unrelated callbacks share this one Function1, and the int kind chooses which one invoke
 * runs. The constructor stores three captured objects and the kind, and each case casts arg1..arg3
 * and the incoming value to its own types. Kind 0 takes a price and shows a premium confirm dialog
 * that runs a FeedOpenAction. Kind 2 launches createDirectoryDialog in the activity's lifecycle
 * scope. Kind 1, kind 3 and the default case bind an adapter delegate's current item into view
 * bindings when the payload list arrives. Callers must pass the objects in the order the matching
 * case casts them, or invoke throws ClassCastException.
 */
package app.callbacks2;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import binding.LinearOrFrameBinding;
import binding.PrimaryTextBinding;
import app.settings.FeedLogger;
import app.preferences2.ColorSwatchClickListener;
import app.rssreader.RssReaderDirectoryKt;
import app.rssreader.RssReaderUtils;
import viewbinding.ChannelItemBinding;
import uikit.Tints;
import app.rssreader.channels.ChannelClick;
import app.rssreader.channels.ChannelDeleteClick;
import app.rssreader.channels.ChannelLongClick;
import app.rssreader.channels.MoveClick;
import app.rssreader.channels.MoveLongClick;
import app.channels.items.ChannelsItemDirectory;
import app.rssreader.ui.ActionListener;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;

import com.vanniktech.feature.billing.PremiumPreference;
import com.vanniktech.feature.billing.PriceFormatter;
import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.preferences.ColorPreferencePickerActivity;
import com.vanniktech.feature.preferences.ColorView;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.ui.Action;
import com.vanniktech.ui.Color;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.SelectableAction;
import com.vanniktech.ui.TextIconView;
import com.vanniktech.ui.theming.ThemeManager;

import app.rssreader.feed.SortClickListener;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Shared one-argument callback; {@code kind} selects which of the bundled callbacks runs.
 */
public final class AdapterBindLambda implements Function1<Object, Unit> {

    /**
     * Kinds 0 to 3 select their own case, and any other value falls to the default case, which
     * binds an Action row.
     */
    public final int kind;
    /**
     * The type of arg1 depends on kind. For kind 0 it is a BaseActivity; for kinds 1 and 4 and up
     * it is an AdapterDelegateViewHolder; for kind 3 it is a RssReaderChannelsActivity.
     */
    public final Object arg1;
    /**
     * For kind 0 this is a PremiumPreference, for kind 2 a ThemeManager, and for the other kinds
     * the view binding being filled.
     */
    public final Object arg2;
    /**
     * For kind 0 this is the Billing, for kind 1 the picker activity, for kind 2 the onCreated
     * callback, for kind 3 the adapter delegate, and for the default case the ActionListener.
     */
    public final Object arg3;

    /**
     * The kind comes last in the argument list, after the three captured objects.
     */
    public AdapterBindLambda(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Unit invoke(Object value) {
        int kind = this.kind;
        // Only the default case reads this flag, as the icon visibility when the resource id is
        // not positive, and it stays false.
        boolean defaultVisible = false;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (kind) {
            case 0:
                {
                    // Kind 0: the value is the Billing.Price that arrived for the preference's
                    // premium features.
                    BaseActivity activity = (BaseActivity) arg1;
                    PremiumPreference preference = (PremiumPreference) arg2;
                    Billing purchaseInteractor = (Billing) arg3;
                    Billing.Price price = (Billing.Price) value;
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(preference, "this$0");
                    Intrinsics.checkNotNullParameter(purchaseInteractor, "$purchaseInteractor");
                    // The dialog title is the preference title. The message comes from
                    // PriceFormatter, which combines the feature list with the price in the
                    // preference's context.
                    String title = preference.getTitle().toString();
                    List<PremiumFeature> premiumFeatures = preference.getFeatures();
                    Context context = preference.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    // A null price throws here, before the message is formatted or any dialog is
                    // shown.
                    Intrinsics.checkNotNull(price);
                    String message = PriceFormatter.formatPrices(premiumFeatures, context, price);
                    String yes = activity.getString(com.vanniktech.rssreader.R.string.yes);
                    Intrinsics.checkNotNullExpressionValue(yes, "getString(...)");
                    String no = activity.getString(com.vanniktech.rssreader.R.string.no);
                    Intrinsics.checkNotNullExpressionValue(no, "getString(...)");
                    // The dialog has no cancel option. It receives a FeedOpenAction built with the
                    // (PremiumPreference, Billing, BaseActivity) constructor, so that action runs
                    // as kind 0 and observes premium state through the same Billing.
                    ActivityExtensionsKt.showConfirmDialogNoCancel(activity, title, message, yes, no, new FeedOpenAction(preference, purchaseInteractor, activity));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Kind 1 binds one color swatch in the color picker, and the delegate's item
                    // is a Color.
                    AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) arg1;
                    LinearOrFrameBinding binding = (LinearOrFrameBinding) arg2;
                    ColorPreferencePickerActivity activity = (ColorPreferencePickerActivity) arg3;
                    List payloads = (List) value;
                    int initialIndex = ColorPreferencePickerActivity.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(adapterDelegate, "$this_adapterDelegate");
                    Intrinsics.checkNotNullParameter(binding, "$binding");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(payloads, "it");
                    // This single argb value feeds the swatch color, the click listener and the
                    // comparison with the current accent.
                    int colorInt = ((Color) adapterDelegate.getItem()).argb;
                    ((ColorView) binding.first).setColor(new Color(colorInt));
                    ((FrameLayout) binding.root).setOnClickListener(new ColorSwatchClickListener(activity, colorInt));
                    TextIconView textIconView = (TextIconView) binding.second;
                    Intrinsics.checkNotNullExpressionValue(textIconView, "selectedView");
                    ThemeManager mTheming = activity.getTheming();
                    // A null theming here means the Kotlin late-initialized property was never
                    // set. The throw helper raises UninitializedPropertyAccessException naming
                    // "theming", so the following throw null is never reached.
                    if (mTheming == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("theming");
                        throw null;
                    }
                    // The selected marker shows only when the swatch's argb equals the theme
                    // accent's argb exactly; any other swatch hides it.
                    ViewKt.setVisible(textIconView, colorInt == mTheming.getAccent().argb);
                    // The theming is read and checked a second time, with the same failure if it
                    // is unset.
                    ThemeManager mTheming2 = activity.getTheming();
                    if (mTheming2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("theming");
                        throw null;
                    }
                    // The marker is tinted with the theme's contrast color for this swatch's
                    // color, not with the swatch color itself.
                    Tints.INSTANCE.tintImage(textIconView, mTheming2.contrastColor(colorInt));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Kind 2: the value is a Pair, and it goes unchanged to createDirectoryDialog
                    // together with the captured activity, theming and onCreated.
                    BaseActivity thisCreateDirectory = (BaseActivity) arg1;
                    ThemeManager theming = (ThemeManager) arg2;
                    Function2 onCreated = (Function2) arg3;
                    Pair pair = (Pair) value;
                    Intrinsics.checkNotNullParameter(thisCreateDirectory, "$this_createDirectory");
                    Intrinsics.checkNotNullParameter(theming, "$theming");
                    Intrinsics.checkNotNullParameter(onCreated, "$onCreated");
                    Intrinsics.checkNotNullParameter(pair, "it");
                    // The pair, activity, theming and onCreated go to
                    // createDirectoryDialog. This callback returns nothing from that work.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(thisCreateDirectory), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> RssReaderDirectoryKt.createDirectoryDialog(thisCreateDirectory, pair, theming, onCreated, continuation));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Kind 3 binds one directory row in the channels list.
                    RssReaderChannelsActivity activity = (RssReaderChannelsActivity) arg1;
                    ChannelItemBinding holder = (ChannelItemBinding) arg2;
                    AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) arg3;
                    List payloads = (List) value;
                    int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "$holder");
                    Intrinsics.checkNotNullParameter(adapterDelegate, "$this_adapterDelegate");
                    Intrinsics.checkNotNullParameter(payloads, "it");
                    // The theme is resolved from the dependencies for this activity. It is used
                    // here only for the fallback icon color.
                    ThemeManager theming = FeedLogger.dependencies(activity).getThemeStyle(activity);
                    ((PrimaryTextView) holder.name).setText(((ChannelsItemDirectory) adapterDelegate.getItem()).getName());
                    TextIconView icon = (TextIconView) holder.icon;
                    Intrinsics.checkNotNullExpressionValue(icon, "icon");
                    ChannelsItemDirectory directory = (ChannelsItemDirectory) adapterDelegate.getItem();
                    Color color;
                    int iconColor;
                    // A null value from getItem() or a directory without a color both fall back to the
                    // theme's default color.
                    if (directory != null && (color = directory.getColor()) != null) {
                        iconColor = color.argb;
                    } else {
                        iconColor = theming.defaultColor();
                    }
                    // Example: a directory whose color has argb A is tinted A, and a directory
                    // without a color is tinted theming.defaultColor().
                    Tints.INSTANCE.tintImage(icon, iconColor);
                    ((TextIconView) holder.settings).setOnClickListener(new ChannelDeleteClick(0, activity, adapterDelegate));
                    // The move-up and move-down buttons share the listener classes, and the
                    // trailing argument 0 or 1 tells the two buttons apart.
                    View channelView = (TextIconView) holder.moveUp;
                    channelView.setOnClickListener(new MoveClick(activity, adapterDelegate, 0));
                    channelView.setOnLongClickListener(new ChannelLongClick(activity, adapterDelegate, 0));
                    View moveView = (TextIconView) holder.moveDown;
                    moveView.setOnClickListener(new MoveClick(activity, adapterDelegate, 1));
                    moveView.setOnLongClickListener(new MoveLongClick(activity, adapterDelegate, 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Default case: binds one Action row, for any kind other than 0 to 3.
                    AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) arg1;
                    PrimaryTextBinding binding = (PrimaryTextBinding) arg2;
                    ActionListener delegate = (ActionListener) arg3;
                    List payloads = (List) value;
                    Intrinsics.checkNotNullParameter(adapterDelegate, "$this_adapterDelegate");
                    Intrinsics.checkNotNullParameter(binding, "$binding");
                    Intrinsics.checkNotNullParameter(delegate, "$delegate");
                    Intrinsics.checkNotNullParameter(payloads, "it");
                    Action action = (Action) adapterDelegate.getItem();
                    ((LinearLayout) binding.first).setOnClickListener(new SortClickListener(1, delegate, action));
                    int iconRes = action.getIconRes();
                    TextIconView icon = (TextIconView) binding.second;
                    Intrinsics.checkNotNullExpressionValue(icon, "icon");
                    // Only a positive resource id shows the icon. With 0 the icon is hidden, and
                    // setImageResource below still receives that 0.
                    ViewKt.setVisible(icon, iconRes > 0 ? true : defaultVisible);
                    icon.setImageResource(iconRes);
                    Context context = adapterDelegate.getContext();
                    // The theme comes from the activity behind the holder's context, because this
                    // case has no activity captured.
                    ThemeManager theming = FeedLogger.dependencies(context).getThemeStyle(ContextUtils.getActivity(context));
                    int color;
                    // A SelectableAction that reports itself selected gets the accent color. Any
                    // other action, selected or not, gets the theme default. The chosen color
                    // tints both the icon and the label text.
                    if (action instanceof SelectableAction && ((SelectableAction) action).isSelected()) {
                        color = theming.getAccent().argb;
                    } else {
                        color = theming.defaultColor();
                    }
                    Tints.INSTANCE.tintImage(icon, color);
                    String label = action.getLabel(context);
                    TextView labelView = binding.label;
                    labelView.setText(label);
                    labelView.setTextColor(color);
                    return Unit.INSTANCE;
                }
        }
    }
}
