/*
 * Builds a new AdRepository each time invoke is called, from the config held by lazyConfig and the
 * config loader taken from the dependencies.
 */
package app.ads2;

import jk.g_2;
import jk.n_2;
import vk.a_2;
import wk.m_2;

public final class AdLazyFactory extends m_2 implements a_2 {
   public final g_2<ConfigHolder> lazyConfig;
   public final LazyServices dependencies;

   public AdLazyFactory(n_2 lazyConfig, LazyServices dependencies) {
      super(0);
      this.lazyConfig = lazyConfig;
      this.dependencies = dependencies;
   }

   @Override
   public Object invoke() {
      // Both values are read here, on each call, rather than when the factory is constructed.
      return new AdRepository(this.lazyConfig.getValue().getConfig(), (ConfigLoader)this.dependencies.configLoader.getValue());
   }
}
