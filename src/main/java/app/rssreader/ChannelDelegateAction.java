/*
 * Binds two parameters of an SQLDelight prepared statement: a nullable numeric value at index 0
 * and a string id at index 1. The constructor captures the value, the id and a queries object, and
 * invoke receives the statement and returns Unit.
 */
package app.rssreader;

import app.cash.sqldelight.db.SqlPreparedStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Several lambdas share this class; {@code classId} selects which one runs. */
public final class ChannelDelegateAction implements Function1 {
    /**
     * Chooses the body: 0 passes a channel's nullable float with its id, any other value an item's
     * nullable integer with its id.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    public ChannelDelegateAction(Object first, Object second, Object third, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Both stay null unless the captured number is present, so a null Float or Integer binds
        // null.
        Long longValue = null;
        Double doubleValue = null;
        switch (classId) {
            case 0: {
                Number number = (Float) first;
                String channelId = (String) second;
                ChannelQueries queries = (ChannelQueries) third;
                SqlPreparedStatement statement = (SqlPreparedStatement) argument;
                // Each check throws if its captured value or the statement is null, and this
                // happens before anything is bound.
                Intrinsics.checkNotNullParameter(channelId, "$channelId");
                Intrinsics.checkNotNullParameter(queries, "this$0");
                Intrinsics.checkNotNullParameter(statement, "$this$execute");
                if (number != null) {
                    float floatValue = number.floatValue();
                    // Widening float to double keeps the float's exact binary value: 1.5f binds
                    // 1.5, but 0.1f binds 0.10000000149011612.
                    doubleValue = Double.valueOf(Float.valueOf(floatValue).floatValue()).doubleValue();
                }
                statement.bindDouble(0, doubleValue);
                statement.bindString(1, channelId);
                return Unit.INSTANCE;
            }
            default: {
                Number number = (Integer) first;
                String id = (String) second;
                ItemQueries queries = (ItemQueries) third;
                SqlPreparedStatement statement = (SqlPreparedStatement) argument;
                Intrinsics.checkNotNullParameter(id, "$id");
                Intrinsics.checkNotNullParameter(queries, "this$0");
                Intrinsics.checkNotNullParameter(statement, "$this$execute");
                if (number != null) {
                    int intValue = number.intValue();
                    // An int widens to long without loss, so -7 binds as -7L.
                    longValue = Long.valueOf(Integer.valueOf(intValue).intValue()).longValue();
                }
                // The value goes to parameter 0 and the id to parameter 1, in the same order as
                // case 0.
                statement.bindLong(0, longValue);
                statement.bindString(1, id);
                return Unit.INSTANCE;
            }
        }
    }
}
