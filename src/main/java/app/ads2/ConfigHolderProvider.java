package app.ads2;

import vk.Function0;
import wk.Lambda;

public final class ConfigHolderProvider extends Lambda implements Function0 {

    public final LazyServices configProvider;

    /**
     * Creates a new instance of the lambda.
     */
    public ConfigHolderProvider(LazyServices lazy) {
        super(0);
        this.configProvider = lazy;
    }

    /**
     * @return the value of the lambda
     */
    @Override
    public final Object invoke() {
        // Delegates to the lazy configBundle, so every call yields the same instance once it
        // exists.
        return this.configProvider.configBundle.getValue();
    }
}
