package app.opml.ui;

import android.view.View;

import app.cache.strategy.FetchParameters;
import app.rssreader.RssReaderUtils;
import app.rssreader.RssReaderDependencies;
import app.rssreader.feed.ActionClickListener;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.QuickAmount;
import app.rssreader.ui.QuickAmountListener;
import app.rssreader.ui.ChipLongClickListener;
import app.rssreader.ui.LoadingDialog;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.functions.Function0;

import binding.ChipPairBinding;

import com.vanniktech.feature.billing.PremiumGate;
import com.vanniktech.ui.Chip;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

/**
 * One class serves two callbacks. The variant decides which one runs and fixes the types of the
 * four captured values and of the argument; a mismatch fails with ClassCastException.
 */
public final class ViewActionLambda implements Function1 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int variant;

    public ViewActionLambda(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            // Variant 0 receives the parsed import and runs it through the premium gate for its
            // premium requirement. The returned subscription is added to compositeDisposable.
            case 0: {
                CompositeDisposable compositeDisposable = (CompositeDisposable) first;
                BaseActivity activity = (BaseActivity) second;
                LoadingDialog loadingDialog = (LoadingDialog) third;
                RssReaderDependencies rssReader = (RssReaderDependencies) fourth;
                FetchParameters fetchParameters = (FetchParameters) obj;
                // The import adds feeds, so it is gated like adding one (unlimited_feeds); without
                // a purchase nothing is fetched.
                compositeDisposable.add(
                        PremiumGate.requirePremium(activity, fetchParameters.premiumRequirement(), RssReaderUtils.getAllProducts(),
                                RssReaderUtils.getUnlimitedFeedsProduct(),
                                new ImportFeedsAction(rssReader, fetchParameters, activity, loadingDialog),
                                (Function0<Disposable>) Disposable::empty,
                                loadingDialog));
                return Unit.INSTANCE;
            }
            // Variants 1 (billing product query) and 2 (chip-list item bind) were cut: nothing
            // created them and their classes are absent from the tree.
            // Every variant other than 0 lands here. It shows the bound item's label on the chip and
            // marks it selected. Setting the click and long-click listeners replaces the ones from
            // any earlier bind.
            default: {
                ChipPairBinding itemBinding = (ChipPairBinding) first;
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) second;
                QuickAmountListener onClick = (QuickAmountListener) third;
                QuickAmountListener onLongClick = (QuickAmountListener) fourth;
                Chip chip = itemBinding.chip;
                chip.setSelected(true);
                chip.setText(((QuickAmount) adapterDelegate.getItem()).getText());
                chip.setOnClickListener(new ActionClickListener(1, onClick, adapterDelegate));
                chip.setOnLongClickListener(new ChipLongClickListener(onLongClick, adapterDelegate));
                return Unit.INSTANCE;
            }
        }
    }
}
