/*
 * Zero-argument function that builds a new Base64Wrapper on every invoke. The static INSTANCE,
 * created with arity 0, lets callers share one factory.
 */
package app.ads2;

import vk.Function0;
import wk.Lambda;

public final class Base64WrapperFactory extends Lambda implements Function0 {

    public static final Base64WrapperFactory INSTANCE;

    public Base64WrapperFactory(int i) {
        super(i);
    }

    /**
     * @return the value of the lambda
     */
    @Override
    public final Object invoke() {
        return new Base64Wrapper();
    }

    static {
        // create static instance
        INSTANCE = new Base64WrapperFactory(0);
    }
}
