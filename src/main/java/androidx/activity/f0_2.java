/*
 * Groups unrelated static helpers with three interface methods that each delegate in one line: g
 * to zc.a_2.a, getDecoderInfos to e9.p_2.e and provideObjectInputStream to
 * com.vungle.ads.internal.util.e_2.a. The static helpers turn small integer codes into indexes or
 * names, combine a list hash code, unwrap a binder read from a Parcel, build strings, single-entry
 * maps and style spans, and forward tagged text. Instances hold no fields, so both constructors
 * yield interchangeable objects.
 */
package androidx.activity;

import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.JsonReader;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.List;

public final class f0_2 implements e9.o_2, TextInputLayout.e_2, zc.a_2.a_3, com.vungle.ads.internal.util.e_2.a_2 {
   /**
    * The id argument is ignored; nothing is stored.
    */
   public f0_2(int id) {
   }

   /**
    * parser.b is given the bytes from offset 0 up to length plus a z1.q_2 wrapping builder; the
    * h3.d_2 is built from builder.i() only after parser.b returns.
    */
   public static h3.d_2 a(h3.o_2 parser, byte[] bytes, int length) {
      ec.z_2.b_2 unusedValue = ec.z_2.b;
      ec.z_2.a_2 builder = new ec.z_2.a_2<>();
      parser.b(bytes, 0, length, h3.o_2.b_2.c, new z1.q_2(builder, 1));
      return new h3.d_2(builder.i());
   }

   /**
    * Codes 1 to 4 map onto -1, 0, 1 and 2, so b(3) is 1; any other code reaches throw null and
    * raises NullPointerException.
    */
   public static int b(int code) {
      byte result = -1;
      switch(code) {
      case 1:
         break;
      case 2:
         result = 0;
         break;
      case 3:
         result = 1;
         break;
      case 4:
         result = 2;
         break;
      default:
         throw null;
      }

      return result;
   }

   /**
    * Codes outside 1 to 4 throw NullPointerException, unlike l, which returns the text "null" for
    * them.
    */
   public static String k(int code) {
      String name;
      switch(code) {
      case 1:
         name = "INVALID_CREDENTIALS";
         break;
      case 2:
         name = "NETWORK_FAILURE";
         break;
      case 3:
         name = "SERVER_ERROR";
         break;
      case 4:
         name = "INTERNAL";
         break;
      default:
         throw null;
      }

      return name;
   }

   public static String l(int code) {
      String name;
      switch(code) {
      case 1:
         name = "CONNECTION_UNKNOWN";
         break;
      case 2:
         name = "CONNECTION_ERROR";
         break;
      case 3:
         name = "CONNECTION_WIFI";
         break;
      case 4:
         name = "CONNECTION_MOBILE";
         break;
      default:
         name = "null";
      }

      return name;
   }

   /**
    * An empty list has hash code 1, so c(emptyList, 31, 17) is (31 + 1) * 17 = 544; large results
    * wrap on int overflow.
    */
   public static int c(List<?> list, int offset, int factor) {
      return (offset + list.hashCode()) * factor;
   }

   /**
    * The parcel is recycled before the wrapper is returned, so the caller must not use it
    * afterwards.
    */
   public static IObjectWrapper d(Parcel parcel) {
      IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
      parcel.recycle();
      return wrapper;
   }

   public static String e(String prefix, int value, String second, String third) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   public static HashMap f(String key, String value) {
      HashMap map = new HashMap();
      map.put(key, value);
      return map;
   }

   /**
    * The span covers characters from start up to, but not including, end.
    */
   public static void h(int style, SpannableStringBuilder builder, int start, int end, int flags) {
      builder.setSpan(new StyleSpan(style), start, end, flags);
   }

   /**
    * The tag goes first to q_2.h, followed by message and value joined: i("count=", 3, "T") passes
    * "T" and "count=3".
    */
   public static void i(String message, int value, String tag) {
      com.applovin.exoplayer2.l.q_2.h(tag, message + value);
   }

   public static void j(String message, String detail, String tag) {
      v1.p_2.g(tag, message + detail);
   }

   @Override
   public Object g(JsonReader reader) {
      return zc.a_2.a(reader);
   }

   @Override
   public List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws e9.p_2.b_2 {
      return e9.p_2.e(mimeType, secure, tunneling);
   }

   @Override
   public ObjectInputStream provideObjectInputStream(InputStream stream) throws IOException {
      return com.vungle.ads.internal.util.e_2.a(stream);
   }

   public f0_2() {
   }
}
