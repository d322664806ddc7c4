/*
 * Supplier that always returns the shared DefaultImpl.instance. Its own shared instance can be
 * passed wherever a no-argument function is expected.
 */
package app.ads2;

import vk.Function0;
import wk.Lambda;

public final class DefaultProvider2 extends Lambda implements Function0 {
    public static final DefaultProvider2 instance = new DefaultProvider2(0);

    @Override // vk.Function0
    public final Object invoke() {
        return DefaultImpl.instance;
    }

    public DefaultProvider2(int arity) {
        super(arity);
    }
}
