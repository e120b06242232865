/*
 * Returns the shared StoreCardSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class StoreCardCompanion {
   public final KSerializer serializer() {
      return StoreCardSerializer.INSTANCE;
   }
}
