/*
 * Kotlin function reference to the JSONObject(String) constructor, shared through a single static
 * instance; invoke parses the given string into a new JSONObject on each call.
 */
package app.ads2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectCreator extends FunctionReferenceImpl implements Function1<String, JSONObject>{

  public static final JsonObjectCreator JSON_CONSTRUCTOR = new JsonObjectCreator(1, JSONObject.class, "<init>", "<init>(Ljava/lang/String;)V", 0);

  public JsonObjectCreator(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public JSONObject invoke(String json) {
    try {
      return new JSONObject(json);
    } catch (JSONException e) {
      // JSONException is rethrown as is and undeclared, so callers going through Function1 still
      // receive the original checked exception for malformed text.
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception unchanged, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
