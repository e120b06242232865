/*
 * Returns the shared MediaDtoSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class MoneyCompanion {
   public final KSerializer serializer() {
      return MediaDtoSerializer.INSTANCE;
   }
}
