/*
 * Single-use context handed to a ValueEncoder: ProtobufWriter sets the field and the
 * default-skipping flag and clears encoded before each call, and the first add writes through the
 * writer while a second add throws EncodingException.
 */
package protobuf.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

public final class ProtobufValueContext implements ValueEncoderContext {
  public final ProtobufWriter encoder;
  public boolean encoded = false;
  public FieldDescriptor fieldDescriptor;
  public boolean ignoreDefault = false;

  public ProtobufValueContext(ProtobufWriter encoder) {
    this.encoder = encoder;
  }

  @Override
  public ValueEncoderContext add(String value) throws IOException {
    if(encoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    encoded = true;
    // Strings go through encodeObject, so an empty string writes nothing when ignoreDefault is
    // set.
    encoder.encodeObject(fieldDescriptor, value, ignoreDefault);
    return this;
  }

  @Override
  public ValueEncoderContext add(boolean value) throws IOException {
    if(encoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    encoded = true;
    // false becomes 0, which writes nothing when ignoreDefault is set.
    encoder.encodeInt(fieldDescriptor, value ? 1 : 0, ignoreDefault);
    return this;
  }

}
