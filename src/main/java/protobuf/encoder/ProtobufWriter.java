/*
 * Writes the protobuf wire format into output: every field starts with a varint key made of the
 * field tag shifted left three bits and ORed with the wire type, followed by the payload.
 * encodeObject picks the encoding by runtime type and recurses for collections, maps and nested
 * objects, while encodeNested runs an encoder once against a byte counter to learn the length
 * prefix, then again for real. The output field is swapped during that counting pass, and the
 * single value context is reused for every ValueEncoder call.
 */
package protobuf.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufWriter implements ObjectEncoderContext {
  public static final Charset UTF_8 = Charset.forName("UTF-8");
  /**
   * Tags 1 and 2 give map entries the key and value field numbers that MapEntryEncoder writes.
   */
  public static final FieldDescriptor KEY_DESCRIPTOR;
  public static final FieldDescriptor VALUE_DESCRIPTOR;

  static {
    HashMap keyProperties = new HashMap<>();
    keyProperties.put(Protobuf.class, new ProtobufTag(1));
    KEY_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
    HashMap valueProperties = new HashMap<>();
    valueProperties.put(Protobuf.class, new ProtobufTag(2));
    VALUE_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
  }

  public static final MapEntryEncoder MAP_ENTRY_ENCODER = new MapEntryEncoder();
  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;
  public OutputStream output;
  public final ProtobufValueContext context = new ProtobufValueContext(this);

  public ProtobufWriter(
    ByteArrayOutputStream output,
    Map<Class<?>, ObjectEncoder<?>> objectEncoders,
    Map<Class<?>, ValueEncoder<?>> valueEncoders,
    ObjectEncoder<Object> fallbackEncoder) {
    this.output = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  /**
   * Returns the tag of the ProtobufTag stored under Protobuf.class and throws EncodingException
   * when the field has none.
   */
  public static int getFieldNumber(FieldDescriptor field) {
    Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
    if (protobuf != null) {
      return ((ProtobufTag) protobuf).tag;
    } else {
      throw new EncodingException("Field has no @Protobuf config");
    }
  }

  public void encodeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
    if (skipDefault) {
      // -0.0 == 0D is true, so negative zero is skipped too, while NaN never equals zero and is
      // always written.
      if (value == 0D) {
        return;
      }
    }
    // Wire type 1: for tag 3 the key is 3 << 3 | 1 = 25, a single byte, followed by eight
    // little-endian bytes.
    writeVarint32(getFieldNumber(field) << 3 | 1);
    output.write(ByteBuffer.allocate(8)
      .order(ByteOrder.LITTLE_ENDIAN)
      .putDouble(value)
      .array());
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, Object object) throws IOException {
    // Every add overload skips defaults, so zero, empty and false values produce no bytes at this
    // level.
    encodeObject(field, object, true);
    return this;
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
    this.encodeDouble(field, value, true);
    return this;
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    if (value != 0L) {
      Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
      if (protobuf == null) {
        throw new EncodingException("Field has no @Protobuf config");
      } else {
        writeVarint32(((ProtobufTag) protobuf).tag << 3);
        // Negative longs have high bits set, so -1L takes ten bytes: nine carrying the
        // continuation bit and a final 0x01.
        writeVarint64(value);
      }
    }

    return this;
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    this.encodeInt(field, value, true);
    return this;
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
    this.encodeInt(field, value ? 1 : 0, true);
    return this;
  }

  public void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
    if (skipDefault) {
      if (value == 0) {
        return;
      }
    }
    Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
    if (protobuf == null) {
      throw new EncodingException("Field has no @Protobuf config");
    } else {
      writeVarint32(((ProtobufTag) protobuf).tag << 3);
      // writeVarint32 shifts without sign, so -1 becomes five bytes ending in 0x0F.
      writeVarint32(value);
    }
  }

  public void encodeObject(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
    // Null writes nothing even when skipDefault is false, so a null element of a collection is
    // dropped.
    if(value == null)
      return;
    // CharSequences
    if(value instanceof CharSequence) {
      CharSequence string = (CharSequence)value;
      if(skipDefault && string.length() == 0) {
        return;
      }
      writeVarint32(getFieldNumber(field) << 3 | 2);
      // The length prefix counts UTF-8 bytes, not chars: "é" is one char but two bytes.
      byte[] bytes = string.toString().getBytes(UTF_8);
      writeVarint32(bytes.length);
      output.write(bytes);
      return;
    }

    // Collections
    if(value instanceof Collection<?>) {
      Collection<Object> collection = (Collection<Object>)value;
      // Each element writes its own key with the same tag, a collection nested inside is flattened
      // into the same field, and an empty collection writes nothing.
      for(Object object : collection) {
        // no skipping default values for collections
        encodeObject(field, object, false);
      }
      return;
    }

    // Maps
    if (value instanceof Map) {
      Map<Object, Object> map = (Map<Object, Object>)value;

      // Each entry becomes its own length-delimited message; with skipDefault false, an entry
      // whose key and value are both defaults still writes a key and a zero length.
      for (Map.Entry<Object, Object> entry : map.entrySet()) {
        // no skipping default values for collections
        encodeNested(MAP_ENTRY_ENCODER, field, entry, false);
      }
      return;
    }


    // Double and Float are checked before the general Number branch so they keep the fixed-width
    // wire types 1 and 5 instead of a varint.
    if(value instanceof Double) {
      encodeDouble(field, (Double)value, skipDefault);
      return;
    }

    if(value instanceof Float) {
      float number = (Float)value;
      if(skipDefault) {
        if(number == 0.0) {
          return;
        }
      }
      writeVarint32(getFieldNumber(field) << 3 | 5);
      output.write(ByteBuffer.allocate(4)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putFloat(number)
        .array());
      return;
    }

    if(value instanceof Number) {
      // Other Numbers widen to long and go out as varint64, so a negative Integer here takes ten
      // bytes, unlike five through encodeInt.
      long num = ((Number)value).longValue();
      if(skipDefault) {
        if(num == 0) {
          return;
        }
      }
      Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
      if (protobuf != null) {
        writeVarint32(((ProtobufTag) protobuf).tag << 3);
      } else {
        throw new EncodingException("Field has no @Protobuf config");
      }
      writeVarint64(num);
      return;
    }

    if(value instanceof Boolean) {
      this.encodeInt(field, ((Boolean)value).booleanValue() ? 1 : 0, skipDefault);
      return;
    }

    if(value instanceof byte[]) {
      byte[] bytes = (byte[])value;
      if(skipDefault && bytes.length == 0) {
        return;
      }
      writeVarint32(getFieldNumber(field) << 3 | 2);
      writeVarint32(bytes.length);
      output.write(bytes);
      return;
    }

    // The lookup uses the exact runtime class, so a subclass of a registered type falls through to
    // the later branches.
    ObjectEncoder objectEncoder = objectEncoders.get(value.getClass());
    if (objectEncoder != null) {
      encodeNested(objectEncoder, field, value, skipDefault);
      return;
    }

    ValueEncoder valueEncoder = valueEncoders.get(value.getClass());
    if (valueEncoder != null) {
      // Resetting encoded lets the shared context accept exactly one add per ValueEncoder call.
      context.encoded = false;
      context.fieldDescriptor = field;
      context.ignoreDefault = skipDefault;
      valueEncoder.encode(value, context);
      return;
    }

    if (value instanceof ProtoEnum) {
      // Enums always pass skipDefault true, so number 0 or ordinal 0 is never written, even inside
      // a collection.
      encodeInt(field, ((ProtoEnum)value).getNumber(), true);
      return;
    }

    if (value instanceof Enum) {
      encodeInt(field, ((Enum)value).ordinal(), true);
      return;
    }

    encodeNested(fallbackEncoder, field, value, skipDefault);
  }
  /**
   * The encoder runs twice, so it must write the same bytes both times; the work doubles at each
   * nesting level, so an object two levels deep is encoded four times.
   */
  public void encodeNested(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
    long length;
    // first pass only measures the encoded length
    try (ByteCountingOutputStream counter = new ByteCountingOutputStream()) {
      counter.count = 0L;
      OutputStream outputStream = output;
      output = counter;
      try {
        encoder.encode(value, this);
      } finally {
        // Restoring output in finally keeps the writer on the real stream even if measuring
        // throws.
        output = outputStream;
      }
      length = counter.count;
    }
    // A nested message whose fields are all defaults measures zero and, under skipDefault,
    // disappears along with its key.
    if (skipDefault && length == 0) {
      return;
    }
    writeVarint32(getFieldNumber(field) << 3 | 2);
    writeVarint64(length);
    encoder.encode(value, this);
  }
  public void writeVarint32(int value) throws IOException {
    //store 7 bits at a time
    while ((value & ~0x7F) != 0) {
      // set 8th bit only when there's still meaningful bits
      output.write((value & 0x7f) | 0x80);
      // With the unsigned shift a negative value ends after five bytes; 300 becomes 0xAC 0x02.
      value >>>= 7;
    }
    // drop 8th bit for the last byte
    output.write(value & 0x7f);
  }
  public void writeVarint64(long value) throws IOException {
    //long is 64 bit, store 7 bits at a time
    while((value & ~0x7FL) != 0) {
      output.write(((int)value & 0x7F) | 0x80);
      value >>>= 7;
    }
    output.write((int)value & 0x7F);
  }
}
