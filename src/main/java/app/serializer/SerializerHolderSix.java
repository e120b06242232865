/*
 * serializer() returns the shared SerializerSix instance as a KSerializer.
 */
package app.serializer;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderSix {
   public final KSerializer serializer() {
      return SerializerSix.INSTANCE;
   }
}
