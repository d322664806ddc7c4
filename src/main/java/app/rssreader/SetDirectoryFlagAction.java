/*
 * Binds a boolean and a directory id, both captured at construction, into a prepared statement:
 * the flag goes to index 0 and the id to index 1.
 */
package app.rssreader;

import app.cash.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class SetDirectoryFlagAction implements Function1 {
    public final boolean enabled;
    public final String directoryId;

    public SetDirectoryFlagAction(boolean enabled, String directoryId) {
        this.enabled = enabled;
        this.directoryId = directoryId;
    }

    @Override
    public final Object invoke(Object input) {
        SqlPreparedStatement binder = (SqlPreparedStatement) input;
        String dirId = this.directoryId;
        boolean flag = this.enabled;
        // The id is checked when the statement is bound, not when the action is built, so a null
        // id fails only at execution.
        Intrinsics.checkNotNullParameter(dirId, "$directoryId");
        Intrinsics.checkNotNullParameter(binder, "$this$execute");
        binder.bindBoolean(0, flag);
        binder.bindString(1, dirId);
        return Unit.INSTANCE;
    }
}
