/*
 * Returns the shared WishlistSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class WishlistCompanion {
   public final KSerializer serializer() {
      return WishlistSerializer.INSTANCE;
   }
}
