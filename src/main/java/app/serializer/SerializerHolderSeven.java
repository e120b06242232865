/*
 * serializer() returns the shared ImageDtoSerializer instance as a KSerializer.
 */
package app.serializer;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderSeven {
   public final KSerializer serializer() {
      return ImageDtoSerializer.INSTANCE;
   }
}
