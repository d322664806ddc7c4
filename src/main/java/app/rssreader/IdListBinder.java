/*
 * Binds every id of a captured collection as a string parameter of a SQL statement, one parameter
 * per id. The statement must have exactly as many placeholders as the collection has elements.
 */
package app.rssreader;

import java.util.Collection;

public final class IdListBinder implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Collection ids;

    public IdListBinder(int kind, Collection ids) {
        this.kind = kind;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object o) {
        app.cash.sqldelight.db.SqlPreparedStatement binder = (app.cash.sqldelight.db.SqlPreparedStatement) o;

        Collection idsCollection = this.ids;
        // The parameter name reported on null depends on the query this binder serves.
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idsCollection, "$ids");
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idsCollection, "$id");
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idsCollection, "$channelId");
                break;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binder, "$this$execute");

        int index = 0;
        // Ids bind at consecutive 0-based positions in iteration order, so [a, b, c] fills 0, 1
        // and 2. An empty collection binds nothing.
        for (Object element : idsCollection) {
            // index turns negative only after counting past Integer.MAX_VALUE elements. That case
            // throws instead of binding at a wrapped index.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each element must be a String, or the cast throws ClassCastException.
            String id = (String) element;
            binder.bindString(index, id);
            index++;
        }
        return kotlin.Unit.INSTANCE;
    }
}
