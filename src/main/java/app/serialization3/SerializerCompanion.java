/*
 * Returns kotlinx's built-in DurationSerializer singleton, so values go through that library's
 * standard Duration encoding.
 */
package app.serialization3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.DurationSerializer;

public final class SerializerCompanion {
   public final KSerializer serializer() {
      return DurationSerializer.INSTANCE;
   }
}
