/*
 * Returns the shared CartItemSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class CartItemCompanion {
   public final KSerializer serializer() {
      return CartItemSerializer.INSTANCE;
   }
}
