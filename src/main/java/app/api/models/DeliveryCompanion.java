/*
 * Returns the shared DeliverySerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class DeliveryCompanion {
   public final KSerializer serializer() {
      return DeliverySerializer.INSTANCE;
   }
}
