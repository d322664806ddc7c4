/*
 * A Kotlin one-argument function object, shared as a single INSTANCE, that turns a Context into a
 * new ContextProvider.
 */
package app.ads2;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextProviderFactory extends Lambda implements Function1 {
    public static final ContextProviderFactory INSTANCE = new ContextProviderFactory(1);

    public ContextProviderFactory(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Casts the argument to Context and throws Kotlin's null-parameter exception if it is
        // null, so callers must pass a non-null Context.
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "c");
        return new ContextProvider(context);
    }
}
