/*
 * Encodes one map entry as a nested message for ProtobufWriter, writing the key under tag 1 and
 * the value under tag 2; add skips null or default values.
 */
package protobuf.encoder;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder<Map.Entry<Object, Object>> {
  @Override
  public void encode(Map.Entry<Object, Object> valueKeyPairs, ObjectEncoderContext
    objectEncoderContext) throws IOException {

    objectEncoderContext.add(ProtobufWriter.KEY_DESCRIPTOR, valueKeyPairs.getKey());
    objectEncoderContext.add(ProtobufWriter.VALUE_DESCRIPTOR, valueKeyPairs.getValue());
  }
}
