/*
 * Supplier that resolves the lazy dependencies when invoked. It reads the current SDK config and
 * packs its base URL and API key into a new ConfigBundle.
 */
package app.ads2;

import jk.Lazy;
import jk.n_2;
import vk.Function0;
import wk.Lambda;

public final class ConfigBundleProvider extends Lambda implements Function0 {

    public final Lazy<AdDependencies> configLazy;

    /**
     * Creates a new instance of the lambda.
     */
    public ConfigBundleProvider(n_2 lazy) {
        super(0);
        this.configLazy = lazy;
    }

    @Override
    public final Object invoke() {
        // The config is read at call time, so each invoke sees the value held then; a null config
        // fails when settings is read.
        SdkConfig config = (SdkConfig) configLazy.getValue().getSdkConfig().get();
        SdkConfigSettings settings = config.settings;

        String baseUrl = settings.baseUrl;
        String apiKey = settings.apiKey;

        return new ConfigBundle(baseUrl, apiKey);
    }
}
