/*
 * Returns the shared DiscountSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class DiscountCompanion {
   public final KSerializer serializer() {
      return DiscountSerializer.INSTANCE;
   }
}
