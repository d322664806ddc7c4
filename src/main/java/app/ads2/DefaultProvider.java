/*
 * Zero-argument function that returns EmptyState.INSTANCE on each call instead of building an
 * object. It is reached through its own INSTANCE.
 */
package app.ads2;

import vk.Function0;
import wk.Lambda;

public final class DefaultProvider extends Lambda implements Function0 {
    public static final DefaultProvider INSTANCE = new DefaultProvider(0);

    @Override
    public final Object invoke() {
        return EmptyState.INSTANCE;
    }

    public DefaultProvider(int arity) {
        super(arity);
    }
}
