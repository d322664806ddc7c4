/*
 * Static helpers for the current time, string building, a null check and mapping a code to a name.
 * The append helpers change the StringBuilder they are given.
 */
package androidx.activity;

import java.util.Date;

public final class k_2 {
    /**
     * Milliseconds since the Unix epoch, read from a freshly created Date.
     */
    public static long a() {
        return new Date().getTime();
    }

    public static String b(String s, long l) {
        return new StringBuilder(s).append(l).toString();
    }

    /**
     * UrlGetRequest.buildQuery uses this to attach the query text to a URL that already holds "?".
     */
    public static String c(String s, String s2) {
        return s + s2;
    }

    public static String d(String s, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5).toString();
    }

    public static String e(StringBuilder sb, String s, char c) {
        sb.append(s).append(c);
        return sb.toString();
    }

    public static String f(StringBuilder sb, boolean z, String s) {
        sb.append(z).append(s);
        return sb.toString();
    }

    public static StringBuilder g(String s, int i, String s2) {
        return new StringBuilder(s).append(i).append(s2);
    }

    /**
     * Returns only when the argument is null; any non-null value throws ClassCastException, and
     * f_2 calls this in its selector 8 case.
     */
    public static void h(Object autonullCheck) {
        if (autonullCheck != null) {
            throw new ClassCastException();
        }
    }

    public static void i(Object value, int first, int second, int third) {
        throw null;
    }

    /**
     * Returns nothing; the caller reads the result back from sb.
     */
    public static void l(StringBuilder sb, String s, String s2, String s3, String s4) {
        sb.append(s).append(s2).append(s3).append(s4);
    }

    /**
     * Codes 1 to 4 map to names, so m(3) is "MAX_COUNT_TIME_WINDOW"; any other code yields the
     * four-letter text "null", not a null reference.
     */
    public static String m(int type) {
        String str;
        switch (type) {
            case 1: {
                str = "NONE";
                break;
            }
            case 2: {
                str = "STOPPED_QUEUE";
                break;
            }
            case 3: {
                str = "MAX_COUNT_TIME_WINDOW";
                break;
            }
            case 4: {
                str = "FORCED_OUT";
                break;
            }
            default: {
                str = "null";
            }
        }

        return str;
    }
}
