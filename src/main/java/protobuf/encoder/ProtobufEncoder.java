/*
 * Entry point for protobuf encoding: encode wraps the given stream in a fresh ProtobufWriter that
 * shares this object's encoder maps and fallback, then runs the object encoder registered for
 * EncodableMessage.class with the writer as its context.
 */
package protobuf.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import messages.EncodableMessage;

public final class ProtobufEncoder {
  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;

  public ProtobufEncoder(
    HashMap<Class<?>, ObjectEncoder<?>> objectEncoders,
    HashMap<Class<?>, ValueEncoder<?>> valueEncoders,
    FallbackEncoder fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public void encode(EncodableMessage encodableMessage, ByteArrayOutputStream outputStream) throws IOException {
    ProtobufWriter writer = new ProtobufWriter(outputStream, objectEncoders, valueEncoders, fallbackEncoder);
    // The lookup key is EncodableMessage.class itself, not the argument's runtime class; without
    // that entry EncodingException is thrown before any byte is written.
    ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(EncodableMessage.class);
    if (encoder == null) throw new EncodingException("No encoder for " + EncodableMessage.class);
    encoder.encode(encodableMessage, writer);
  }

  public static final class Configurator implements EncoderConfig<Configurator> {
    /**
     * One shared FallbackEncoder instance for configuration code.
     */
    public static final FallbackEncoder CONFIG = new FallbackEncoder();
  }
}
