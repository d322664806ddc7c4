package app.dispatch;

import android.media.UnsupportedSchemeException;
import android.os.RemoteException;

import app.rssreader.FeedItem;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.gms.internal.ads.zzcbn;
import com.inmobi.media.b2_2;
import com.inmobi.media.p5_2;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

import tl.Timestamp;
import wk.Intrinsics;

public final class DrmUtils implements e2.MediaCodecSelector, ExoMediaDrm.Provider {
    /**
     * Only ids 1 and 2 are accepted. Any other id throws NullPointerException.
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
     * Reads the stored value as an 8-byte big-endian long. A missing key gives -1, and an array
     * shorter than 8 bytes throws BufferUnderflowException.
     */
    public static long readExoLength(na.ContentMetadata contentMetadata) {
        byte[] lengthBytes = ((na.DefaultContentMetadata) contentMetadata).values.get("exo_len");
        return lengthBytes != null ? ByteBuffer.wrap(lengthBytes).getLong() : -1L;
    }

    /**
     * action is the message used if text is null. An offset past the end gives a negative result.
     */
    public static int lengthAfterOffset(String text, String action, int offset) {
        Intrinsics.checkNotNullExpressionValue(text, action);
        return text.length() - offset;
    }

    /**
     * code and cause go only to zzcbn.zzh. The returned exception carries neither.
     */
    public static RemoteException createRemoteException(String code, Throwable cause) {
        zzcbn.zzh(code, cause);
        return new RemoteException();
    }

    public static Long extractLong(FeedItem.Companion companion, Timestamp timestamp2) {
        companion.getClass();
        return Long.valueOf(timestamp2.toEpochMillis());
    }

    /**
     * For example, ("id=", 7, ";") gives "id=7;".
     */
    public static String concatenate(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String formatErrorMessage(String action1, String action2, Exception exception, String suffix) {
        Intrinsics.checkNotNullExpressionValue(action1, action2);
        // The message comes only from the exception. action1 is just null-checked, with action2 as
        // the failure message.
        return Intrinsics.stringPlus(exception.getMessage(), suffix);
    }

    /**
     * For example, ["a", "b", "c"] gives "a,b,c". An empty list gives "". Elements must be
     * CharSequence or the cast throws.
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

    /**
     * For example, ("Loaded ", 3, " of ", 5, ".") gives "Loaded 3 of 5.".
     */
    public static StringBuilder buildSummary(String label, int count, String suffix1, int total, String suffix2) {
        return new StringBuilder(label).append(count).append(suffix1).append(total).append(suffix2);
    }

    /**
     * totalA pairs with firstKey and totalB with secondKey. If the two keys are equal, totalB
     * overwrites totalA.
     */
    public static void putTwoEntries(int totalA, HashMap destination, String firstKey, int totalB, String secondKey) {
        destination.put(firstKey, totalA);
        destination.put(secondKey, totalB);
    }

    public static void appendAll(StringBuilder builder, String p1, String p2, String p3) {
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
    }

    public static void reportJsonError(JSONException error, p5_2 callback) {
        callback.a(new b2_2(error));
    }

    public static String describeUriError(int cause) {
        // Causes other than 1 to 3 throw NullPointerException.
        switch (cause) {
            case 1:
                return "INTERNAL";
            case 2:
                return "URI_INVALID";
            case 3:
                return "URI_UNRECOGNIZED";
            default:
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
                // Unknown states return the four-letter text "null", not a null reference.
                return "null";
        }
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID mediaId) {
        // UnsupportedSchemeException is caught first as the more specific case. Both failures are
        // wrapped and discarded, so the caller gets a fallback instance instead of an exception.
        try {
            return new FrameworkMediaDrm(mediaId);
        } catch (UnsupportedSchemeException error) {
            try {
                throw new r8.UnsupportedDrmException(error);
            } catch (r8.UnsupportedDrmException exception) {
                // Handled below by logging and returning a fallback instance.
            }
        } catch (Exception error) {
            try {
                throw new r8.UnsupportedDrmException(error);
            } catch (r8.UnsupportedDrmException exception) {
                // Handled below by logging and returning a fallback instance.
            }
        }
        // Reached only after a failed construction. The successful path returns earlier.
        oa.Log.error("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + mediaId + ".");
        return new com.google.android.exoplayer2.drm.g_2();
    }

    @Override
    public List getDecoderInfos(String mime, boolean secure, boolean tunneling) throws e2.MediaCodecUtil.DecoderQueryException {
        return e2.MediaCodecUtil.getDecoderInfos(mime, secure, tunneling);
    }

}
