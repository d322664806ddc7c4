/*
 * Zero-argument Kotlin function that, on each invoke, asks the stored IdGenerator for a value and
 * wraps it in a new GeneratedValue.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObjectFactoryLambda extends Lambda implements Function0 {
   public final IdGenerator source;

   public ObjectFactoryLambda(IdGenerator source) {
      super(0);
      this.source = source;
   }

   @Override
   public final Object invoke() {
      return new GeneratedValue(this.source.generate());
   }
}
