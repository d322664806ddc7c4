package app.rssreader;

import app.db.ParamBinder;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.PurchaseQuery;

import lang.Unit;

import support.Intrinsics;

import functions.Function1;

/**
 * Kind 0 binds key into a statement; any other kind tests a purchase query result for key.
 */
public final class StatementFunction implements Function1 {
    public final int kind;
    public final String key;

    public StatementFunction(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                ParamBinder binder = (ParamBinder) input;
                Intrinsics.checkNotNullParameter(this.key, "$id");
                Intrinsics.checkNotNullParameter(binder, "$this$execute");
                // Key goes to index 0, the only value bound here.
                binder.bindString(0, this.key);
                return Unit.INSTANCE;
            }
            default: {
                PurchaseQuery.Result result = (PurchaseQuery.Result) input;
                Intrinsics.checkNotNullParameter(this.key, "$sku");
                Intrinsics.checkNotNullParameter(result, "<destruct>");
                List<Purchase> purchases = result.purchases;
                // True when any purchase's list contains the key
                boolean found = false;
                // A null or empty purchase list yields false; the scan stops at the first match.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.a().contains(this.key)) {
                            found = true;
                            break;
                        }
                    }
                }
                return found;
            }
        }
    }
}
