/*
 * Binds every string in a captured collection to a prepared statement, at consecutive parameter
 * indexes starting at 0 and in the collection's iteration order. Both classId branches bind the
 * same way and differ only in the name used in the null-check message.
 */
package app.rssreader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Collection;

public final class ListBinder implements Function1 {
    /**
     * 0 selects the item-id branch and any other value selects the channel-id branch.
     */
    public final int classId;
    public final Collection values;

    public ListBinder(int classId, Collection values) {
        this.classId = classId;
        this.values = values;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object binder) {
        switch (this.classId) {
            case 0:
                int index = 0;
                app.cash.sqldelight.db.SqlPreparedStatement statement = (app.cash.sqldelight.db.SqlPreparedStatement) binder;
                // Throws if the collection is null, and because elements are cast to String, an
                // element of another type throws ClassCastException.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.values, "$itemId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statement, "$this$execute");
                // For the list ["a", "b"], "a" binds at 0 and "b" at 1, and an empty collection
                // binds nothing and still returns Unit.
                for (Object value : (Iterable) this.values) {
                    int next = index + 1;
                    // index turns negative only after int overflow; throw null then raises
                    // NullPointerException if kotlin.collections.CollectionsKt.throwIndexOverflow() returns.
                    if (index >= 0) {
                        statement.bindString(index, (String) value);
                        index = next;
                    } else {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            default:
                int channelIndex = 0;
                app.cash.sqldelight.db.SqlPreparedStatement channelStatement = (app.cash.sqldelight.db.SqlPreparedStatement) binder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.values, "$channelIds");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelStatement, "$this$execute");
                for (Object channelValue : (Iterable) this.values) {
                    int nextChannel = channelIndex + 1;
                    // This branch mirrors the first one, binding channel ids at 0, 1, 2 and so on
                    // in iteration order, with the same overflow guard.
                    if (channelIndex >= 0) {
                        channelStatement.bindString(channelIndex, (String) channelValue);
                        channelIndex = nextChannel;
                    } else {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
