/*
 * Returns the shared ShippingSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class ShippingCompanion {
   public final KSerializer serializer() {
      return ShippingSerializer.INSTANCE;
   }
}
