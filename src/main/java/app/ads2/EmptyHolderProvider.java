/*
 * Zero-argument function that builds a new EmptyHolder with a null argument on each call. It is
 * shared through INSTANCE.
 */
package app.ads2;

import vk.Function0;
import wk.Lambda;

public final class EmptyHolderProvider extends Lambda implements Function0 {
    public static final EmptyHolderProvider INSTANCE = new EmptyHolderProvider(0);

    @Override
    public final Object invoke() {
        return new EmptyHolder(null);
    }

    public EmptyHolderProvider(int arity) {
        super(arity);
    }
}
