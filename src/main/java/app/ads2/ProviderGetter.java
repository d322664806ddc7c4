/*
 * Zero-argument callable that resolves the holder's container on every invoke and returns what its
 * get() yields.
 */
package app.ads2;

public final class ProviderGetter extends wk.m_2 implements vk.a_2 {
   public final DependencyHolder<Object> provider;

   public ProviderGetter(DependencyHolder<Object> provider) {
      super(0);
      this.provider = provider;
   }

   @Override
   public final Object invoke() {
      return (this.provider.component.container.resolve().get());
   }
}
