/*
 * serializer() returns the shared SerializerFive instance as a KSerializer.
 */
package app.serializer;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderFive {
   public final KSerializer serializer() {
      return SerializerFive.INSTANCE;
   }
}
