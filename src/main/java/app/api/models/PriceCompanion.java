/*
 * Returns the shared PriceSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class PriceCompanion {
   public final KSerializer serializer() {
      return PriceSerializer.INSTANCE;
   }
}
