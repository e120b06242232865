/*
 * serializer() returns the shared SerializerOne instance as a KSerializer.
 */
package app.serializer;

import kotlinx.serialization.KSerializer;

public final class SerializerHolderOne {
   public final KSerializer serializer() {
      return SerializerOne.INSTANCE;
   }
}
