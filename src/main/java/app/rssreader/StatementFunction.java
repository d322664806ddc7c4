/*
 * Serves two roles chosen by kind. Kind 0 binds the stored key as the only parameter of a prepared
 * statement, at index 0; any other kind reports whether the key appears in a list of strings.
 */
package app.rssreader;

import app.cash.sqldelight.db.SqlPreparedStatement;


import java.util.List;


import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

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
                SqlPreparedStatement binder = (SqlPreparedStatement) input;
                Intrinsics.checkNotNullParameter(this.key, "$id");
                Intrinsics.checkNotNullParameter(binder, "$this$execute");
                binder.bindString(0, this.key);
                return Unit.INSTANCE;
            }
            default: {
                // The store answers with the product ids of the purchases.
                List<String> purchases = (List<String>) input;
                Intrinsics.checkNotNullParameter(this.key, "$sku");
                // True when any purchase is the key
                boolean found = false;
                // A null list yields false, as does an empty one; the loop stops at the first
                // match.
                if (purchases != null) {
                    for (String purchase : purchases) {
                        // The comparison is exact and case-sensitive, and a null element throws
                        // NullPointerException because equals is called on it.
                        if (purchase.equals(this.key)) {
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
