/*
 * Static helpers that do small arithmetic, box a float, concatenate strings and store colours.
 * Helpers that take a StringBuilder append to it in place; i and k return a new builder for
 * further appending.
 */
package androidx.activity;

import android.graphics.Color;

import java.util.HashMap;

public final class b_2 {
   /**
    * Linear remapping: value 5, offset 1, scale 2 and base 3 give (5 - 1) * 2 + 3 = 11.
    */
   public static float a(float value, float offset, float scale, float base) {
      return (value - offset) * scale + base;
   }

   /**
    * Integer division truncates before the multiply, so b(7, 2, 3, 1) is 7 / 2 = 3, then 3 * 3 + 1
    * = 10.
    */
   public static int b(int value, int divisor, int factor, int base) {
      return value / divisor * factor + base;
   }

   public static Float c(float value) {
      return value;
   }

   public static String d(String prefix, String text, char suffix) {
      return prefix + text + suffix;
   }

   public static String e(String prefix, StringBuilder builder) {
      return prefix + builder;
   }

   /**
    * The caller's builder keeps the appended text, and the returned string is its whole content,
    * not only the new part.
    */
   public static String f(StringBuilder builder, int value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String g(StringBuilder builder, Object value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String h(StringBuilder builder, String first, String second, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   public static StringBuilder i(String first, String second, String third) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      return builder;
   }

   public static StringBuilder k(String first, String second, String third, String fourth, String fifth) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
      builder.append(fifth);
      return builder;
   }

   /**
    * Color.rgb yields an opaque colour int and expects each component in 0..255; an existing entry
    * under the same key is replaced.
    */
   public static void l(int red, int green, int blue, HashMap colors, String key) {
      colors.put(key, Color.rgb(red, green, blue));
   }
}
