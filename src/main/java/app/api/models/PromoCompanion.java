/*
 * Returns the shared PromoSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class PromoCompanion {
   public final KSerializer serializer() {
      return PromoSerializer.INSTANCE;
   }
}
