package app.rssreader.preference;

import app.callbacks2.ConverterCallback;
import app.callbacks2.DelegatingLambda;
import app.channels.items.IsDrawerItem;
import app.channels.items.ItemViewInflater;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.ItemDiffCallback;

import com.vanniktech.feature.billing.BillingFactory;
import com.vanniktech.feature.rssreader.search.RssReaderSearchActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.rssreader.RssReaderMainActivity;

import vk.Function0;

/**
 * A single Function0 whose behaviour depends on kind. The payload must have the type each case
 * casts it to, or invoke throws ClassCastException.
 */
public final class DeferredProvider implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredProvider(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                // The payload runs before the return value is built, so its side effects happen
                // even if the result is ignored.
                Function0 onPurchased = (Function0) payload;
                onPurchased.invoke();
                kj.a_2.e_2 emptyAction = kj.a_2.b;
                return new gj.e_2(emptyAction);
            }
            case 1: {
                wk.b0_2 currentCron = (wk.b0_2) payload;
                return currentCron.a;
            }
            case 2: {
                // The billing helper receives the search activity's own disposables.
                BaseActivity activity = (RssReaderSearchActivity) payload;
                return BillingFactory.createRemoveAds(activity, activity.disposables);
            }
            case 3: {
                RssReaderMainActivity activity = (RssReaderMainActivity) payload;
                ConverterCallback converter = new ConverterCallback(17);
                ItemDiffCallback diffCallback = new ItemDiffCallback(converter);
                zd.b_2[] delegates = new zd.b_2[1];
                DelegatingLambda binder = new DelegatingLambda(activity, 6);
                IsDrawerItem isDrawerItem = new IsDrawerItem(3);
                ItemViewInflater inflater = ItemViewInflater.INSTANCE;
                // There is only one delegate, so every item uses the drawer-item layout, matched
                // by IsDrawerItem.
                delegates[0] = new ae.b_2<>(R.layout.rss_reader_adapter_item_drawer_item, isDrawerItem, binder, inflater);
                return new zd.d_2<>(diffCallback, delegates);
            }
            case 4: {
                fk.a_2 owner = (fk.a_2) payload;
                return fk.a_2.c(owner, 2).toString();
            }
            // Any kind other than 0 to 4 lands here, so an unknown kind casts the payload to
            // cm.f_2.
            default: {
                cm.f_2 owner = (cm.f_2) payload;
                return ah.h_2.B(owner, owner.k);
            }
        }
    }
}
