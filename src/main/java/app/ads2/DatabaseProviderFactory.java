/*
 * Callable object of arity 1 that, given a Context, builds the database provider for the player
 * cache. The values passed to the parent name the owning class, the function name and its JVM
 * signature.
 */
package app.ads2;

import android.content.Context;

public final class DatabaseProviderFactory extends wk.j_2 implements vk.l_2 {
   public static final DatabaseProviderFactory instance;

   static {
      // Arguments are arity 1, the owning class, function name, JVM signature and flags 1.
      DatabaseProviderFactory factory = new DatabaseProviderFactory(1, DatabaseProvidersKt.class, "databaseProvider", "databaseProvider(Landroid/content/Context;)Lcom/google/android/exoplayer2/database/DatabaseProvider;", 1);
      instance = factory;
   }

   public DatabaseProviderFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object argument) {
      Context context = (Context) argument;
      wk.k_2.e(context, "p0");
      // Opens a helper over the named database file at schema version 1, with no cursor factory,
      // and wraps it.
      return new p8.c_2(new DatabaseHelper(context, "chartboost_exoplayer.db", null, 1));
   }
}
