/*
 * Deferred config lookup: each invoke reads the holder's configSource through getValue and returns
 * its getConfig result, so callers get the config as of call time.
 */
package app.ads2;

import vk.Function0;
import wk.Lambda;

public final class ConfigGetter extends Lambda implements Function0 {
    public final AdUnitHolder holder;

    public ConfigGetter(AdUnitHolder adUnitHolder) {
        super(0);
        this.holder = adUnitHolder;
    }

    @Override // vk.Function0
    public final Object invoke() {
        return ((ConfigSource) this.holder.configSource.getValue()).getConfig();
    }
}
