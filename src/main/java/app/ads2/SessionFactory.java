/*
 * Shared stateless function mapping a factory context to a new SessionComponent. A null context is
 * rejected with an exception, and each call returns a new instance.
 */
package app.ads2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SessionFactory extends Lambda implements Function1 {
    public static final SessionFactory INSTANCE = new SessionFactory(1);

    public SessionFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        FactoryContext factoryContext = (FactoryContext) obj;
        Intrinsics.checkNotNullParameter(factoryContext, "fc");
        return new SessionComponent(factoryContext);
    }
}
