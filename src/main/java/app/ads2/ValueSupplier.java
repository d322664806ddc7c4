/*
 * A no-argument function object that, on each call, returns the ad unit from its source.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueSupplier extends Lambda implements Function0 {
  public final AdUnitProvider2 source;

  public ValueSupplier(AdUnitProvider2 source) {
    super(0);
    this.source = source;
  }

  @Override
  public final Object invoke() {
    return source.getAdUnit();
  }
}
