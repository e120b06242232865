/*
 * Returns the shared ProductCardSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class ProductCardCompanion {
   public final KSerializer serializer() {
      return ProductCardSerializer.INSTANCE;
   }
}
