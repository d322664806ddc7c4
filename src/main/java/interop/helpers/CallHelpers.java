package interop.helpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers that run Kotlin-style parameter checks before delegating. (The R8 outlines of
 * Play Billing, AppLovin, Bytedance, InMobi and kotlinx-serialization internals that were merged
 * into this class had no caller in the app and were cut.)
 */
public final class CallHelpers {

    public static Object invokeChecked(Function1 fn, String label1, Object target, String label2, Object param) {
        // Both checks run before fn is invoked; param itself is not checked and is passed as
        // given.
        Intrinsics.checkNotNullParameter(fn, label1);
        Intrinsics.checkNotNullParameter(target, label2);
        return fn.invoke(param);
    }
}
