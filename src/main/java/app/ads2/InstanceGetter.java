/*
 * Zero-argument callable, shared through one static instance, that always returns the shared
 * AdUnitFactory instance.
 */
package app.ads2;

public final class InstanceGetter extends wk.m_2 implements vk.a_2 {
   public static final InstanceGetter instance;

   static {
      instance = new InstanceGetter(0);
   }

   public InstanceGetter(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return (AdUnitFactory.instance);
   }
}
