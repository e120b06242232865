/*
 * serializer() returns the shared SerializerEight instance as a KSerializer.
 */
package app.serializer;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderEight {
   public final KSerializer serializer() {
      return SerializerEight.INSTANCE;
   }
}
