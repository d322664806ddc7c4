/*
 * Maps a size code of 1, 2 or 3 to fixed banner widths and heights, and supplies small string, map
 * and logging helpers. When invoked with a listener, the object form calls c0 and then h0 on it.
 * The constructor keeps none of its arguments, so every instance behaves the same.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.zzez;

import java.util.HashMap;

public final /* synthetic */ class BannerMath implements v1.o_2.a_2
{
    public /* synthetic */ BannerMath(final a2.b_2.a_2 eventInfo, final String text, final long start, final long end) {
    }

	/**
	 * Size 1 gives 50, 2 gives 250 and 3 gives 90, so with getBannerWidth the pairs are 320x50,
	 * 300x250 and 728x90. Any other value throws a NullPointerException, because null is thrown.
	 */
	public static int getBannerHeight(final int size) {
        switch (size) {
            default: {
                throw null;
            }
            case 2: {
                return 250;
            }
            case 3: {
                return 90;
            }
            case 1: {
                return 50;
            }
        }
    }

	public static int getBannerWidth(final int size) {
        switch (size) {
            default: {
                throw null;
            }
            case 2: {
                return 300;
            }
            case 3: {
                return 728;
            }
            case 1: {
                return 320;
            }
        }
    }

	public static /* synthetic */ Integer toInt(final int value) {
		return Integer.valueOf(value);
	}

	public static String concatWithFragment(String prefix, final Fragment fragment, String suffix) {
		return new StringBuilder(prefix).append(fragment).append(suffix).toString();
	}

	public static String concatFour(String first, String second, String third, final String fourth) {
		return new StringBuilder(first).append(second).append(third).append(fourth).toString();
	}

	/**
	 * Both ints are boxed. If key equals key2, the second put replaces the first.
	 */
	public static void putIntPair(final int value, final HashMap map, final String key, final int value2, final String key2) {
		map.put(key, value);
		map.put(key2, value2);
	}

	public static void logMessage(final String prefix, final int value, final String tag) {
		zzez.zzf(tag, new StringBuilder(prefix).append(value).toString());
	}

	/**
	 * Unlike logMessage, this passes the built message first and the name second.
	 */
	public static void logException(final String prefix, final Exception e, final String name) {
		wk.k_2.e(new StringBuilder(prefix).append(e).toString(), name);
	}

	public static void logToSink(final String prefix, final String text, final com.applovin.impl.sdk.x_2 logger, final String tag) {
		logger.f(tag, new StringBuilder(prefix).append(text).toString());
	}

	@Override
	public void invoke(final Object o) {
        final a2.b_2 listener = (a2.b_2)o;
        listener.c0();
        listener.h0();
    }
}
