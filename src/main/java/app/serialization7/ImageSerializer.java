/*
 * Serializes a JSON list whose elements go through NamedEnumSerializer. No transform hook is
 * overridden, so the JsonTransformingSerializer defaults pass the JSON tree through unchanged.
 */
package app.serialization7;

import kotlinx.serialization.json.JsonTransformingSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class ImageSerializer extends JsonTransformingSerializer {

  public static final ImageSerializer instance = new ImageSerializer(
      BuiltinSerializersKt.ListSerializer(NamedEnumSerializer.instance)
  );

  public ImageSerializer(KSerializer descriptor) {
    super(descriptor);
  }
}
