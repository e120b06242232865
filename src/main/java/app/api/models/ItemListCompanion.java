/*
 * Returns the shared ItemListSerializer singleton as this companion's KSerializer.
 */
package app.api.models;

import kotlinx.serialization.KSerializer;

public final class ItemListCompanion {
   public final KSerializer serializer() {
      return ItemListSerializer.INSTANCE;
   }
}
