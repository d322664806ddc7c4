/*
 * Reads and builds org.json objects without throwing. A nested lookup returns null when any level
 * is missing, and a failed put is logged under the tag CBJSON instead of being propagated.
 */
package app.ads2;

import app.util.AppUtilsKt;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
   public static JSONObject getNestedObject(JSONObject root, String... keys) {
      JSONObject current = root;

      // For example, keys a then b on {a:{}} return null, because optJSONObject finds no b; with
      // no keys, root itself is returned.
      for(String key : keys) {
         if (current == null) {
            return null;
         }

         current = current.optJSONObject(key);
      }

      return current;
   }

   /**
    * A later entry with a repeated key replaces the earlier value.
    */
   public static JSONObject buildObject(JsonUtils.KeyValue... values) {
      JSONObject json = new JSONObject();

      for(JsonUtils.KeyValue entry : values) {
         putSafely(json, entry.key, entry.value);
      }

      return json;
   }

   public static void putSafely(JSONObject json, String key, Object value) {
      try {
         json.put(key, value);
      } catch (JSONException e) {
         String msg = "put (" + key + ")" + e.toString();
         AppUtilsKt.logInfo("CBJSON", msg);
      }

   }

   public static final class KeyValue {
      public final String key;
      public final Object value;

      public KeyValue(String key, Object value) {
         this.key = key;
         this.value = value;
      }
   }
}
