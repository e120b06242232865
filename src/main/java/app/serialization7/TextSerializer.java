/*
 * Serializes a JSON list whose elements go through PolymorphicTypeSerializer. No transform hook is
 * overridden, so the JsonTransformingSerializer defaults pass the JSON tree through unchanged.
 */
package app.serialization7;

import kotlinx.serialization.json.JsonTransformingSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class TextSerializer extends JsonTransformingSerializer {

  public static final TextSerializer instance = new TextSerializer(
      BuiltinSerializersKt.ListSerializer(PolymorphicTypeSerializer.instance)
  );

  public TextSerializer(KSerializer descriptor) {
    super(descriptor);
  }
}
