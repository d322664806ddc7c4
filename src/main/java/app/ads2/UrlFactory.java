/*
 * Wraps the URL(String) constructor as a one-argument Kotlin function object, so a string passed
 * to invoke comes back as a java.net.URL.
 */
package app.ads2;

import java.net.URL;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

public final class UrlFactory extends FunctionReferenceImpl implements Function1 {
   /**
    * Shared instance whose arguments describe the referenced member as URL's String constructor
    * with arity one.
    */
   public static final UrlFactory INSTANCE = new UrlFactory(1, URL.class, "<init>", "<init>(Ljava/lang/String;)V", 0);

   @Override
   public final Object invoke(Object url) {
      try {
         // A non-String argument fails this cast, and the catch rethrows that exception as well.
         String spec = (String) url;
         return new URL(spec);
      } catch (Throwable thrown) {
         // Because sneakyThrow never returns normally, the throw keyword only satisfies Java's
         // flow rules.
         throw sneakyThrow(thrown);
      }
   }

   public UrlFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   // Rethrows checked exceptions (e.g. MalformedURLException) unchanged without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
