/*
 * Collects stateless helpers: lookup tables from small integer codes to event codes, offsets and
 * error names, integer arithmetic, string joins, a two-entry JSON builder and a zero check that
 * throws. As a callback it calls U on a listener. As a media-DRM provider it creates a c2.q_2 for
 * the requested scheme and falls back to a c2.l_2 when that fails.
 */
package app.callbacks;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

import org.json.JSONObject;

public final /* synthetic */ class DrmHelper implements v1.o_2.a_2, c2.n_2.c_2
{
    public /* synthetic */ DrmHelper(final int type, final long value, final a2.b_2.a_2 eventInfo) {
    }

	/**
	 * Codes 1 to 8 give 0, 7, 8, 25, 33, 34, 36 and 37 in order. Any other code throws a
	 * NullPointerException, because null is thrown.
	 */
	public static int toEventCode(final int type) {
        switch (type) {
            default: {
                throw null;
            }
            case 8: {
                return 37;
            }
            case 7: {
                return 36;
            }
            case 6: {
                return 34;
            }
            case 5: {
                return 33;
            }
            case 4: {
                return 25;
            }
            case 3: {
                return 8;
            }
            case 2: {
                return 7;
            }
            case 1: {
                return 0;
            }
        }
    }

	/**
	 * Returns index minus one for 1 to 5, so index 3 gives 2. Other indexes throw as in
	 * toEventCode.
	 */
	public static long indexToOffset(final int index) {
        switch (index) {
            default: {
                throw null;
            }
            case 5: {
                return 4L;
            }
            case 4: {
                return 3L;
            }
            case 3: {
                return 2L;
            }
            case 2: {
                return 1L;
            }
            case 1: {
                return 0L;
            }
        }
    }

	/**
	 * With left 2, right 3, factor 4 and total 30, the result is 30 - 5 * 4 = 10. Large inputs
	 * wrap around, as int arithmetic does.
	 */
	public static int computeRemainder(final int left, final int right, final int factor, final int total) {
		return total - (left + right) * factor;
	}

	public static int hashMix(final String text, final int offset, final int multiplier) {
		return (text.hashCode() + offset) * multiplier;
	}

	public static String concatWithInt(String prefix, final int value) {
		return new StringBuilder(prefix).append(value).toString();
	}

	public static String concatThree(String prefix, final String middle, String suffix) {
		return new StringBuilder(prefix).append(middle).append(suffix).toString();
	}

	public static StringBuilder newBuilderWith(final String first, final String second) {
		return new StringBuilder().append(first).append(second);
	}

	/**
	 * JSONObject.put declares a checked JSONException, which sneakyThrow rethrows unchecked. If
	 * name2 equals name, the second value replaces the first.
	 */
	public static JSONObject buildJsonPair(final String name, final int value, final String name2, final int value2) {
		try {
			final JSONObject object = new JSONObject();
			object.put(name, value);
			object.put(name2, value2);
			return object;
		}
		catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Any non-zero n passes. Zero builds a NullPointerException whose message comes from wk.k_2.h,
	 * passes it with wk.k_2's class name to wk.k_2.i, and then throws it.
	 */
	public static void checkNotNull(final int n, final String parameterName) {
		if (n != 0) {
			return;
		}
		final NullPointerException ex = new NullPointerException(wk.k_2.h(parameterName));
		wk.k_2.i(wk.k_2.class.getName(), ex);
		throw ex;
	}

	public static String errorName(final int code) {
        switch (code) {
            default: {
                throw null;
            }
            case 8: {
                return "BANNER_VIEW_IS_DETACHED";
            }
            case 7: {
                return "BANNER_DISABLED";
            }
            case 6: {
                return "NO_CACHED_AD";
            }
            case 5: {
                return "PRESENTATION_FAILURE";
            }
            case 4: {
                return "INTERNET_UNAVAILABLE";
            }
            case 3: {
                return "AD_ALREADY_VISIBLE";
            }
            case 2: {
                return "SESSION_NOT_STARTED";
            }
            case 1: {
                return "INTERNAL";
            }
        }
    }

	@Override
	public c2.n_2 acquireExoMediaDrm(final UUID uuid) {
        // Any Exception from the constructor, including UnsupportedSchemeException, is wrapped and
        // caught at once. Every such failure therefore ends in the log line and the c2.l_2 return
        // below.
        try {
            return new c2.q_2(uuid);
        }
        catch (UnsupportedSchemeException cause) {
            try {
                throw new c2.v_2(cause);
            }
            catch (c2.v_2 ignored) {}
        }
        catch (Exception cause2) {
            try {
                throw new c2.v_2(cause2);
            }
            catch (c2.v_2 ignored) {}
        }
        v1.p_2.d("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new c2.l_2();
    }

	@Override
	public void invoke(final Object o) {
        ((a2.b_2)o).U();
    }

    public /* synthetic */ DrmHelper() {
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
