/*
 * A zero-argument function object whose every call returns the shared DefaultHandler instance.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigProvider extends Lambda implements Function0 {
  /**
   * One shared instance, built with arity 0.
   */
  public static final ConfigProvider instance = new ConfigProvider(0);

  @Override
  public final Object invoke() {
    return DefaultHandler.INSTANCE;
  }

  public ConfigProvider(int arity) {
    super(arity);
  }
}
