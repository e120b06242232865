/*
 * serializer() returns the shared SerializerTwo instance as a KSerializer.
 */
package app.serializer;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderTwo {
   public final KSerializer serializer() {
      return SerializerTwo.INSTANCE;
   }
}
