/*
 * Zero-argument Kotlin function that returns the provider's ad identity; nothing is cached, so
 * every invoke asks the provider again.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigSupplier extends Lambda implements Function0<ConfigData> {

  public final AdDependencies provider;

  public ConfigSupplier(AdDependencies provider) {
    super(0);
    this.provider = provider;
  }

  @Override
  public ConfigData invoke() {
    return provider.getAdIdentity();
  }
}
