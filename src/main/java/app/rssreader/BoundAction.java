package app.rssreader;

import app.cash.sqldelight.db.SqlPreparedStatement;

import app.rssreader.preference.PreferenceBooleanValue;
import app.rssreader.preference.PreferenceState;

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceBooleanView;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.datetime.Instant;

import kotlin.jvm.functions.Function1;

/**
 * Fields carry different types per kind. For kind 0 they are an Instant, an id String and
 * ItemQueries; otherwise they are a view, its state and the boolean preference.
 */
public final class BoundAction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BoundAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                Instant timestamp = (Instant) this.first;
                SqlPreparedStatement binder = (SqlPreparedStatement) input;
                // A non-String second fails the cast before the null check runs.
                Intrinsics.checkNotNullParameter((String) this.second, "$id");
                ItemQueries queries = (ItemQueries) this.third;
                Intrinsics.checkNotNullParameter(queries, "this$0");
                Intrinsics.checkNotNullParameter(binder, "$this$execute");
                // Index 0 gets null when timestamp is null, otherwise its epoch milliseconds (the
                // item adapters store Instants so); index 1 gets the id.
                binder.bindLong(0, timestamp != null ? Long.valueOf(timestamp.toEpochMilliseconds()) : null);
                binder.bindString(1, (String) this.second);
                return Unit.INSTANCE;
            }
            default: {
                RssReaderPreferenceBooleanView view = (RssReaderPreferenceBooleanView) this.first;
                PreferenceState state = (PreferenceState) this.second;
                PreferenceBooleanValue value = (PreferenceBooleanValue) this.third;
                // Unboxing happens before the parameter checks, so a null input throws
                // NullPointerException first.
                boolean newValue = ((Boolean) input).booleanValue();
                int defaultValue = RssReaderPreferenceBooleanView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Intrinsics.checkNotNullParameter(state, "$state");
                Intrinsics.checkNotNullParameter(value, "$rssReaderPreferenceBoolean");
                RssReaderPreferenceBooleanView.bindValue(view, state, value, newValue);
                return Unit.INSTANCE;
            }
        }
    }
}
