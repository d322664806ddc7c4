/*
 * Zero-argument function that returns a new AtomicInteger starting at 0 on each call. It is shared
 * through INSTANCE.
 */
package app.ads2;

import java.util.concurrent.atomic.AtomicInteger;

import vk.Function0;
import wk.Lambda;

public final class AtomicIntegerProvider extends Lambda implements Function0 {
    public static final AtomicIntegerProvider INSTANCE = new AtomicIntegerProvider(0);

    @Override
    public final Object invoke() {
        return new AtomicInteger();
    }

    /**
     * Arity handed to Lambda; INSTANCE passes 0 to match invoke.
     */
    public AtomicIntegerProvider(int arity) {
        super(arity);
    }
}
