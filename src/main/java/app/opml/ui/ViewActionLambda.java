package app.opml.ui;

import android.view.View;

import app.billing.ProductQuery;
import app.cache.strategy.FetchParameters;
import app.callbacks2.PurchaseRemoveAdsAction;
import app.rssreader.PremiumFeatures;
import app.rssreader.RssReaderDependencies;
import app.rssreader.feed.ActionClickListener;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.ChipAdapterDelegate;
import app.rssreader.ui.ChipClickHandler;
import app.rssreader.ui.ChipItem;
import app.rssreader.ui.ChipLongClickHandler;
import app.rssreader.ui.ChipLongClickListener;
import app.rssreader.ui.ChipSelection;
import app.rssreader.ui.ChipSelectionModel;
import app.rssreader.ui.LoadingDialog;
import app.rx.RxUtils;

import binding.ChipPairBinding;

import com.vanniktech.feature.billing.PremiumGate;
import com.vanniktech.ui.Chip;

import java.util.List;

import jk.z_2;

import vk.l_2;

/**
 * One class serves four callbacks. The variant decides which one runs and fixes the types of the
 * four captured values and of the argument; a mismatch fails with ClassCastException.
 */
public final class ViewActionLambda implements l_2 {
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
                gj.b_2 compositeDisposable = (gj.b_2) first;
                BaseActivity activity = (BaseActivity) second;
                LoadingDialog loadingDialog = (LoadingDialog) third;
                RssReaderDependencies rssReader = (RssReaderDependencies) fourth;
                FetchParameters fetchParameters = (FetchParameters) obj;
                RxUtils.plusAssign(compositeDisposable,
                        PremiumGate.check(activity, fetchParameters.premiumRequirement(), PremiumFeatures.IMPORT_FEATURE,
                                PremiumFeatures.UPGRADE_FEATURE,
                                new PurchaseRemoveAdsAction(rssReader, fetchParameters, activity, loadingDialog), null,
                                loadingDialog, 16));
                return z_2.a;
            }
            // Variant 1 builds a product query for the billing client passed in, using the
            // captured SKU type, products, SKU list and converter.
            case 1: {
                List products = (List) first;
                l_2 converter = (l_2) second;
                String skuType = (String) third;
                List skuList = (List) fourth;
                w5.b_2 client = (w5.b_2) obj;
                ProductQuery query = new ProductQuery(client, skuType, products, skuList, converter);
                return new rj.e_2<>(query);
            }
            case 2: {
                androidx.activity.k_2.h(first);
                ChipSelectionModel.Selected selected = (ChipSelectionModel.Selected) second;
                ChipSelection selection = (ChipSelection) third;
                ChipSelectionModel.Listener listener = (ChipSelectionModel.Listener) fourth;
                ae.a_2 adapterDelegate = (ae.a_2) obj;
                View itemView = adapterDelegate.itemView;
                // The item view must be the Chip itself. A null view throws with the message
                // "rootView", and any other view type fails the cast below.
                if (itemView == null) {
                    throw new NullPointerException("rootView");
                }
                Chip chip = (Chip) itemView;
                // The chip serves as both the root and the chip of the binding.
                ChipPairBinding itemBinding = new ChipPairBinding(chip, chip, 0);
                adapterDelegate.a(new ChipAdapterDelegate(adapterDelegate, selected, itemBinding, selection, listener));
                return z_2.a;
            }
            // Every variant above 2 lands here. It shows the bound item's label on the chip and
            // marks it selected. Setting the click and long-click listeners replaces the ones from
            // any earlier bind.
            default: {
                ChipPairBinding itemBinding = (ChipPairBinding) first;
                ae.a_2 adapterDelegate = (ae.a_2) second;
                ChipClickHandler onClick = (ChipClickHandler) third;
                ChipLongClickHandler onLongClick = (ChipLongClickHandler) fourth;
                Chip chip = itemBinding.chip;
                chip.setSelected(true);
                chip.setText(((ChipItem) adapterDelegate.b()).label);
                chip.setOnClickListener(new ActionClickListener(1, onClick, adapterDelegate));
                chip.setOnLongClickListener(new ChipLongClickListener(onLongClick, adapterDelegate));
                return z_2.a;
            }
        }
    }
}
