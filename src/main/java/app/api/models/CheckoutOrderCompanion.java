/*
 * Returns the shared CheckoutOrderSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class CheckoutOrderCompanion {
   public final KSerializer serializer() {
      return CheckoutOrderSerializer.INSTANCE;
   }
}
