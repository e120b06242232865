/*
 * serializer() returns the shared SerializerThree instance as a KSerializer.
 */
package app.serializer;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderThree {
   public final KSerializer serializer() {
      return SerializerThree.INSTANCE;
   }
}
