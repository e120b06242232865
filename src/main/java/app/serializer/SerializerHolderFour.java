/*
 * serializer() returns the shared SerializerFour instance as a KSerializer.
 */
package app.serializer;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderFour {
   public final KSerializer serializer() {
      return SerializerFour.INSTANCE;
   }
}
