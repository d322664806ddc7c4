/*
 * Returns the source's current value each time invoke is called, without caching it.
 */
package app.ads2;

import vk.a_2;
import wk.m_2;

public final class ValueSupplier2 extends m_2 implements a_2 {
   public final ValueSource source;

   public ValueSupplier2(ValueSource source) {
      super(0);
      this.source = source;
   }

   @Override
   public Object invoke() {
      return this.source.getValue();
   }
}
