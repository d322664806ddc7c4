/*
 * Supplier that always returns InstanceImpl.instance. Its shared instance can be passed anywhere a
 * no-argument function is expected.
 */
package app.ads2;

import vk.Function0;
import wk.Lambda;

public final class InstanceProvider extends Lambda implements Function0 {
    public static final InstanceProvider instance = new InstanceProvider(0);

    @Override // vk.Function0
    public final Object invoke() {
        return InstanceImpl.instance;
    }

    public InstanceProvider(int arity) {
        super(arity);
    }
}
