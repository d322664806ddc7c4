/*
 * Exposes one string constant, the simple class name of TaggedComponent, set during class
 * initialization.
 */
package app.ads2;

public final class ComponentTag {
   public static final String TAG;

   static {
      TAG = TaggedComponent.class.getSimpleName();
   }
}
