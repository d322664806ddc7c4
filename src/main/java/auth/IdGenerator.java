/*
 * Builds a random 22-character URL-safe Base64 id from a random UUID whose first byte gets a fixed
 * high nibble.
 */
package auth;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class IdGenerator {

  public static final byte VERSION_MASK = Byte.parseByte("00001111", 2);
  public static final byte VERSION_FLAG = Byte.parseByte("01110000", 2);

  public static String createId() {
    final UUID uuid = UUID.randomUUID();
    // The buffer holds 17 bytes: the 16 UUID bytes plus one spare slot.
    final ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
    buffer.putLong(uuid.getMostSignificantBits());
    buffer.putLong(uuid.getLeastSignificantBits());

    final byte[] bytes = buffer.array();
    bytes[16] = bytes[0];
    // The original first byte moves to slot 16, and slot 0 keeps its low four bits under the 0111
    // flag; for example, 0xA5 becomes 0x75.
    bytes[0] = (byte) ((bytes[16] & VERSION_MASK) | VERSION_FLAG);

    // 17 bytes encode to 23 characters. Cutting to 22 drops the final 4 bits, which are the low
    // nibble already kept in slot 0. The id always starts with c, d, e or f.
    return new String(Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
        Charset.defaultCharset()).substring(0, 22);
  }

}
