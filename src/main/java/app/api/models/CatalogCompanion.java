/*
 * Returns the shared CatalogSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class CatalogCompanion {
   public final KSerializer serializer() {
      return CatalogSerializer.INSTANCE;
   }
}
