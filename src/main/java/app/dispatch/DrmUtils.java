/*
 * Static helpers that build short strings and map small integer codes to labels. Unmapped codes
 * make sessionIdPrefix and describeUriError throw NullPointerException through throw null, while
 * describeSaleState returns the text "null". The other helpers null-check an argument, append
 * pieces, or put values into a map.
 */
package app.dispatch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.Instant;

public final class DrmUtils {
    /**
     * Only ids 1 and 2 have a prefix, and any other id throws NullPointerException.
     */
    public static String sessionIdPrefix(int id) {
        switch (id) {
            case 2:
                return "1YN-";
            case 1:
                return "1YY-";
            default:
                throw null;
        }
    }

    /**
     * action is only the null-check message. For "abcdef" with offset 2 the result is 4, and an
     * offset past the end gives a negative number.
     */
    public static int lengthAfterOffset(String text, String action, int offset) {
        Intrinsics.checkNotNullExpressionValue(text, action);
        return text.length() - offset;
    }

    public static Long extractLong(Object companion, Instant timestamp2) {
        // companion is only checked for null. The result is the timestamp as boxed epoch
        // milliseconds.
        companion.getClass();
        return Long.valueOf(timestamp2.toEpochMilliseconds());
    }

    public static String concatenate(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String formatErrorMessage(String action1, String action2, Exception exception, String suffix) {
        Intrinsics.checkNotNullExpressionValue(action1, action2);
        // stringPlus turns a null message into "null", so a message-less exception gives "null"
        // followed by suffix.
        return Intrinsics.stringPlus(exception.getMessage(), suffix);
    }

    /**
     * Commas go only between items: an empty list gives "", and ["a","b","c"] gives "a,b,c". An
     * element that is not a CharSequence fails the cast.
     */
    public static String joinWithComma(List items) {
        StringBuilder result = new StringBuilder();
        Iterator iterator = items.iterator();
        if (iterator.hasNext()) {
            CharSequence item = null;
            while (true) {
                item = (CharSequence) iterator.next();
                result.append(item);
                if (!iterator.hasNext()) {
                    break;
                }
                result.append(",");
            }
        }
        return result.toString();
    }

    public static StringBuilder buildSummary(String label, int count, String suffix1, int total, String suffix2) {
        // Returns the builder so callers can keep appending, for example "done " 3 " of " 5 "
        // files".
        return new StringBuilder(label).append(count).append(suffix1).append(total).append(suffix2);
    }

    public static void putTwoEntries(int totalA, HashMap destination, String firstKey, int totalB, String secondKey) {
        // The ints are autoboxed. If both keys are equal, the second put overwrites the first and
        // only totalB remains.
        destination.put(firstKey, totalA);
        destination.put(secondKey, totalB);
    }

    public static void appendAll(StringBuilder builder, String p1, String p2, String p3) {
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
    }

    public static String describeUriError(int cause) {
        switch (cause) {
            case 1:
                return "INTERNAL";
            case 2:
                return "URI_INVALID";
            case 3:
                return "URI_UNRECOGNIZED";
            default:
                // Only causes 1 to 3 have labels, and any other value throws NullPointerException.
                throw null;
        }
    }

    public static String describeSaleState(int saleState) {
        switch (saleState) {
            case 1:
                return "OPT_OUT_SALE";
            case 2:
                return "OPT_IN_SALE";
            default:
                // Unlike the other mappers, an unknown state returns the four-letter string "null"
                // instead of throwing.
                return "null";
        }
    }
}
