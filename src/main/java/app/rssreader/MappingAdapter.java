/*
 * Adapts a one-argument callback in one of two ways chosen by kind. Kind 0 reads column 0 of a
 * cursor row as a nullable Long and returns the callback's result. Any other kind forwards a
 * String to the callback and returns Unit.
 */
package app.rssreader;

public final class MappingAdapter implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 mapper;

    public MappingAdapter(int kind, kotlin.jvm.functions.Function1 mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object cursor_raw) {
        kotlin.jvm.functions.Function1 mapper = this.mapper;

        if (kind == 0) {
            app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) cursor_raw;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapper, "$mapper");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");

            // A NULL column reaches the mapper as null, not 0.
            Long long1 = cursor.getLong(0);

            Object invoke = mapper.invoke(long1);
            return invoke;

        } else {
            String it = (String) cursor_raw;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapper, "$onTextZoomSelected");
            // A null string throws NullPointerException before the callback runs. When it does
            // run, its result is dropped.
            kotlin.jvm.internal.Intrinsics.checkNotNull(it);

            mapper.invoke(it);
            return kotlin.Unit.INSTANCE;
        }
    }
}
