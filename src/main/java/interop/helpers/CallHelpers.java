package interop.helpers;

import android.text.TextUtils;

import messaging.MessageSink;

import descriptors.Descriptor;

import com.applovin.exoplayer2.l.q_2;
import com.bytedance.sdk.component.adexpress.dynamic.b.h_2;
import com.google.android.gms.internal.play_billing.zzby;
import com.inmobi.media.b2_2;
import com.inmobi.media.p5_2;

import checks.DescriptorCheck;

import support.Intrinsics;

import functions.Function1;

/**
 * Static helpers that run Kotlin-style parameter checks before delegating.
 */
public final class CallHelpers {

    public static int sumOfThree(int a, int b, int c) {
        return zzby.zzw(a) + b + c;
    }

    public static Object invokeChecked(Function1 fn, String label1, Object target, String label2, Object param) {
        // Both checks run before fn is invoked; param itself is not checked and is passed as
        // given.
        Intrinsics.checkNotNullParameter(fn, label1);
        Intrinsics.checkNotNullParameter(target, label2);
        return fn.invoke(param);
    }

    public static String substringRange(int a, int b, String s, int offset) {
        // Returns characters from offset up to a + b, exclusive; e.g. a 2, b 3, offset 1 gives
        // indices 1 to 4. Throws if offset exceeds a + b or a + b exceeds the length.
        return s.subSequence(offset, a + b).toString();
    }

    public static void throwIfZero(int v) {
        // Zero always ends in a thrown NullPointerException, which is first passed to
        // Intrinsics.i.
        if (v == 0) {
            NullPointerException npe = new NullPointerException();
            Intrinsics.i(Intrinsics.class.getName(), npe);
            throw npe;
        }
    }

    public static void reportError(Exception e, p5_2 sink) {
        sink.a(new b2_2(e));
    }

    public static void logInt(String tag, int value, String prefix) {
        MessageSink.send(prefix, new StringBuilder(tag).append(value).toString());
    }

    public static void logString(String tag, String message, String prefix) {
        q_2.h(prefix, new StringBuilder(tag).append(message).toString());
    }

    public static boolean isTextEqual(h_2 view, String expected) {
        String text = view.j().b();
        // Two null strings compare equal here.
        return TextUtils.equals(text, expected);
    }

    public static boolean matchesSubject(DescriptorCheck holder, String label1, Descriptor desc, String label2, Descriptor candidate) {
        Intrinsics.checkNotNullParameter(holder, label1);
        Intrinsics.checkNotNullParameter(desc, label2);
        return holder.accepts(candidate);
    }
}
