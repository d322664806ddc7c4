/*
 * Maps one database cursor row to an object. It reads 26 columns by position, converts some of
 * them, and hands them in column order as a single Object array to a stored FunctionN, whose
 * return value becomes the result. Columns 0 to 2 are required; every other column may be null and
 * stays null. Columns 13 to 15 are decoded through adapters taken from the owning DirectoryQueries
 * at the moment the column is read. The kind field picks a branch, but both branches read and
 * convert the same 26 columns in the same way, so a change to one must be repeated in the other to
 * keep them alike.
 */
package app.rssreader;


import app.cash.sqldelight.db.SqlCursor;




import com.vanniktech.ui.Color;


import java.util.Optional;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Implements Function1 so it can be passed around as a one-argument function that takes a cursor
 * and returns whatever the stored mapper builds. The input is cast to SqlCursor, so any other
 * argument type fails with ClassCastException.
 */
public final class CursorMapper implements Function1 {
    /**
     * Selects the switch branch in invoke: 0 picks the first branch and every other value the
     * default one. Since both branches perform the same reads and conversions, the value does not
     * change the result in the code here.
     */
    public final int kind;
    /**
     * Receives the whole row as one array of 26 elements, where index i holds column i after
     * conversion. It must accept that count and order, and its return value is passed back
     * unchanged as the result of invoke.
     */
    public final kotlin.jvm.functions.FunctionN mapper;
    /**
     * Supplies getDirectoryAdapter for columns 13 to 15. It is only asked when one of those
     * columns holds a value, so a row with all three null never touches it.
     */
    public final DirectoryQueries owner;

    public CursorMapper(kotlin.jvm.functions.FunctionN mapper, DirectoryQueries owner, int kind) {
        this.kind = kind;
        this.mapper = mapper;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        // Both cases start with the same three parameter checks, so a null mapper, owner or cursor
        // fails before any column is read.
        switch (this.kind) {
            case 0: {
                SqlCursor cursor = (SqlCursor) input;
                kotlin.jvm.functions.FunctionN mapper = this.mapper;
                DirectoryQueries owner = this.owner;
                // These checks throw an exception naming the given label when the value is null;
                // for the captured fields this can happen only if the constructor was given null.
                Intrinsics.checkNotNullParameter(mapper, "$mapper");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                // Only columns 0, 1 and 2 are checked. A null id, name or flag stops the mapping
                // with an exception before the mapper sees the row, while nulls in later columns
                // pass through.
                String id = cursor.getString(0);
                Intrinsics.checkNotNull(id);
                String name = cursor.getString(1);
                Intrinsics.checkNotNull(name);
                // getBoolean returns a boxed Boolean, so the check is on the box itself, and the
                // value is stored boxed rather than unboxed.
                Boolean flag = cursor.getBoolean(2);
                Intrinsics.checkNotNull(flag);
                // Columns 3 to 10, 12, 17, 19, 20 and 22 pass as boxed Booleans, and column 16 as
                // a raw Long, all unconverted. Nullable numeric columns go through Optional, so a
                // null stays null and the conversion runs only for present values. Columns 11 and
                // 18 are narrowed to int before boxing, keeping the low 32 bits: 4294967297
                // becomes 1. Columns 23 to 25 are narrowed to float before boxing: 0.1 becomes
                // 0.100000001490116.
                return mapper.invoke(
                        new Object[]{
                                id,
                                name,
                                flag,
                                cursor.getBoolean(3),
                                cursor.getBoolean(4),
                                cursor.getBoolean(5),
                                cursor.getBoolean(6),
                                cursor.getBoolean(7),
                                cursor.getBoolean(8),
                                cursor.getBoolean(9),
                                cursor.getBoolean(10),
                                Optional.ofNullable((Long) cursor.getLong(11))
                                        .map(
                                                value -> Integer.valueOf((int) Long.valueOf(value).longValue())
                                        )
                                        .orElse(null),
                                cursor.getBoolean(12),
                                Optional.ofNullable((Long) cursor.getLong(13))
                                        .map(
                                                value -> {
                                                    // Columns 13, 14 and 15 each use their own adapter:
                                                    // first, second and third, in that order. The
                                                    // adapter is read only when the column is
                                                    // non-null.
                                                    Directory.DirectoryAdapters adapters = owner.getDirectoryAdapter();
                                                    // decode receives a boxed Long, and its result goes
                                                    // into the array as it is, so the element at index
                                                    // 13 has whatever type the first adapter produces.
                                                    return adapters.getFirstAdapter().decode(Long.valueOf(value));
                                                }
                                        )
                                        .orElse(null),
                                Optional.ofNullable((Long) cursor.getLong(14))
                                        .map(
                                                value -> {
                                                    Directory.DirectoryAdapters adapters = owner.getDirectoryAdapter();
                                                    // Index 14 holds the second adapter's decoded value;
                                                    // the adapters object is fetched again for this
                                                    // column rather than shared with column 13.
                                                    return adapters.getSecondAdapter().decode(Long.valueOf(value));
                                                }
                                        )
                                        .orElse(null),
                                Optional.ofNullable((Long) cursor.getLong(15))
                                        .map(
                                                value -> {
                                                    Directory.DirectoryAdapters adapters = owner.getDirectoryAdapter();
                                                    // Index 15 takes the third adapter's result, under
                                                    // the same null rule as columns 13 and 14.
                                                    return adapters.getThirdAdapter().decode(Long.valueOf(value));
                                                }
                                        )
                                        .orElse(null),
                                cursor.getLong(16),
                                cursor.getBoolean(17),
                                Optional.ofNullable((Long) cursor.getLong(18))
                                        .map(
                                                value -> Integer.valueOf((int) Long.valueOf(value).longValue())
                                        )
                                        .orElse(null),
                                cursor.getBoolean(19),
                                cursor.getBoolean(20),
                                Optional.ofNullable((Long) cursor.getLong(21))
                                        .map(
                                                value -> {
                                                    // Column 21 is also cut to its low 32 bits before
                                                    // being wrapped in Color: 4278255360 becomes
                                                    // -16711936, because bit 31 turns into the int sign
                                                    // bit.
                                                    int color = (int) Long.valueOf(value).longValue();
                                                    return new Color(color);
                                                }
                                        )
                                        .orElse(null),
                                cursor.getBoolean(22),
                                Optional.ofNullable((Double) cursor.getDouble(23))
                                        .map(
                                                value -> Float.valueOf((float) Double.valueOf(value).doubleValue())
                                        )
                                        .orElse(null),
                                Optional.ofNullable((Double) cursor.getDouble(24))
                                        .map(
                                                value -> Float.valueOf((float) Double.valueOf(value).doubleValue())
                                        )
                                        .orElse(null),
                                Optional.ofNullable((Double) cursor.getDouble(25))
                                        .map(
                                                value -> Float.valueOf((float) Double.valueOf(value).doubleValue())
                                        )
                                        .orElse(null)
                        }
                );
            }
            // Any kind other than 0 lands here and repeats the first branch step for step, with
            // the same null checks, the same column indices and the same conversions.
            default: {
                SqlCursor cursor = (SqlCursor) input;
                kotlin.jvm.functions.FunctionN mapper = this.mapper;
                DirectoryQueries owner = this.owner;
                Intrinsics.checkNotNullParameter(mapper, "$mapper");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                // As in kind 0, only the first three columns are required; a null in any of them
                // fails before the mapper runs.
                String id = cursor.getString(0);
                Intrinsics.checkNotNull(id);
                String name = cursor.getString(1);
                Intrinsics.checkNotNull(name);
                Boolean flag = cursor.getBoolean(2);
                Intrinsics.checkNotNull(flag);
                // The array again has 26 entries in column order, so the mapper sees rows from
                // both kinds in the same layout.
                return mapper.invoke(
                        new Object[]{
                                id,
                                name,
                                flag,
                                cursor.getBoolean(3),
                                cursor.getBoolean(4),
                                cursor.getBoolean(5),
                                cursor.getBoolean(6),
                                cursor.getBoolean(7),
                                cursor.getBoolean(8),
                                cursor.getBoolean(9),
                                cursor.getBoolean(10),
                                Optional.ofNullable((Long) cursor.getLong(11))
                                        .map(
                                                value -> Integer.valueOf((int) Long.valueOf(value).longValue())
                                        )
                                        .orElse(null),
                                cursor.getBoolean(12),
                                Optional.ofNullable((Long) cursor.getLong(13))
                                        .map(
                                                value -> {
                                                    // Columns 13 to 15 use the first, second and third
                                                    // adapter here as well, and each adapter is fetched
                                                    // only for a non-null column.
                                                    Directory.DirectoryAdapters adapters = owner.getDirectoryAdapter();
                                                    return adapters.getFirstAdapter().decode(Long.valueOf(value));
                                                }
                                        )
                                        .orElse(null),
                                Optional.ofNullable((Long) cursor.getLong(14))
                                        .map(
                                                value -> {
                                                    Directory.DirectoryAdapters adapters = owner.getDirectoryAdapter();
                                                    return adapters.getSecondAdapter().decode(Long.valueOf(value));
                                                }
                                        )
                                        .orElse(null),
                                Optional.ofNullable((Long) cursor.getLong(15))
                                        .map(
                                                value -> {
                                                    Directory.DirectoryAdapters adapters = owner.getDirectoryAdapter();
                                                    return adapters.getThirdAdapter().decode(Long.valueOf(value));
                                                }
                                        )
                                        .orElse(null),
                                cursor.getLong(16),
                                cursor.getBoolean(17),
                                Optional.ofNullable((Long) cursor.getLong(18))
                                        .map(
                                                value -> Integer.valueOf((int) Long.valueOf(value).longValue())
                                        )
                                        .orElse(null),
                                cursor.getBoolean(19),
                                cursor.getBoolean(20),
                                Optional.ofNullable((Long) cursor.getLong(21))
                                        .map(
                                                value -> {
                                                    // Narrowed to int as column 21 is in kind 0, so
                                                    // values above the int range wrap before Color
                                                    // receives them.
                                                    int color = (int) Long.valueOf(value).longValue();
                                                    return new Color(color);
                                                }
                                        )
                                        .orElse(null),
                                cursor.getBoolean(22),
                                Optional.ofNullable((Double) cursor.getDouble(23))
                                        .map(
                                                value -> Float.valueOf((float) Double.valueOf(value).doubleValue())
                                        )
                                        .orElse(null),
                                Optional.ofNullable((Double) cursor.getDouble(24))
                                        .map(
                                                value -> Float.valueOf((float) Double.valueOf(value).doubleValue())
                                        )
                                        .orElse(null),
                                Optional.ofNullable((Double) cursor.getDouble(25))
                                        .map(
                                                value -> Float.valueOf((float) Double.valueOf(value).doubleValue())
                                        )
                                        .orElse(null)
                        }
                );
            }
        }
    }
}
